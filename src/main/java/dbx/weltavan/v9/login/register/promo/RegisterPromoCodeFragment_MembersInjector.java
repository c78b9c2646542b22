/*
 * Fills the two injected fields of a RegisterPromoCodeFragment. The shared CommonBean goes in
 * through the base fragment's injector, and the TikReferApiContract helper goes into the
 * fragment's own field. Each injectMembers call asks both providers for a fresh get().
 */
package dbx.weltavan.v9.login.register.promo;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class RegisterPromoCodeFragment_MembersInjector implements MembersInjector<RegisterPromoCodeFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<TikReferApiContract> tikReferApiHelperProvider;

  public RegisterPromoCodeFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<TikReferApiContract> tikReferApiHelperProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.tikReferApiHelperProvider = tikReferApiHelperProvider;
  }

  public static MembersInjector<RegisterPromoCodeFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<TikReferApiContract> tikReferApiHelperProvider) {
    return new RegisterPromoCodeFragment_MembersInjector(baseCommonBeanProvider, tikReferApiHelperProvider);}

  @Override
  public void injectMembers(RegisterPromoCodeFragment instance) {
    // The superclass member is set before the subclass field, so base-class state is in place
    // first.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectTikReferApiHelper(instance, tikReferApiHelperProvider.get());
  }

  /**
   * Static so a component can assign a value it built itself without a Provider; the direct field
   * write relies on tikReferApiHelper being visible from this package.
   */
  public static void injectTikReferApiHelper(RegisterPromoCodeFragment instance,
      TikReferApiContract tikReferApiHelper) {
    instance.tikReferApiHelper = tikReferApiHelper;
  }
}
