/*
 * Fills the injected fields of a BusinessSigningLoginFragment from two providers. The shared
 * CommonBean goes in through the base fragment's injector first, and then the presenter is written
 * directly into the fragment's presenter field.
 */
package dbx.weltavan.v9.payment.signing;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

import javax.inject.Provider;

public final class BusinessSigningLoginFragment_MembersInjector
    implements MembersInjector<BusinessSigningLoginFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<BusinessSigningLoginPresenter> presenterProvider;

  public BusinessSigningLoginFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningLoginPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessSigningLoginFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<BusinessSigningLoginPresenter> presenterProvider) {
    return new BusinessSigningLoginFragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider);
  }

  /**
   * Each call takes new values from both providers, so whether fragments share one presenter
   * depends on how presenterProvider was built.
   */
  @Override
  public void injectMembers(BusinessSigningLoginFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that a component can set the presenter without holding providers; it writes the
   * value as given, with no null check.
   */
  public static void injectPresenter(
      BusinessSigningLoginFragment instance, BusinessSigningLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
