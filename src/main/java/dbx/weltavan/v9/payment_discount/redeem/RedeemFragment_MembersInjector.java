/*
 * Fills the injectable fields of a RedeemFragment. injectMembers first sets the shared CommonBean
 * through the base fragment's injector, then assigns the presenter. Each call asks both providers
 * for a value.
 */
package dbx.weltavan.v9.payment_discount.redeem;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemFragment_MembersInjector implements MembersInjector<RedeemFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<RedeemPresenter> presenterProvider;

  private RedeemFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<RedeemPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RedeemFragment instance) {
    // The base-class field is set before the subclass field, so superclass members are ready
    // before the presenter arrives.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<RedeemFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<RedeemPresenter> presenterProvider) {
    return new RedeemFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  public static void injectPresenter(RedeemFragment instance, RedeemPresenter presenter) {
    // Direct field write, so presenter must be visible within this package; a null presenter is
    // stored without any check.
    instance.presenter = presenter;
  }
}
