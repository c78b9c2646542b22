/*
 * Fills the two injectable fields of SinopacIdentityVerificationActivity, setting commonBean first
 * and presenter second. injectMembers takes each value from its provider and passes it to a static
 * setter. The static setters also work on their own, so a component can hand over values it built
 * itself without any provider.
 */
package dbx.weltavan.v9.payment.sinopac.verification;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class SinopacIdentityVerificationActivity_MembersInjector implements MembersInjector<SinopacIdentityVerificationActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SinopacIdentityVerificationPresenter> presenterProvider;

  /**
   * Private, so instances come only from create, which stores both providers for later
   * injectMembers calls.
   */
  private SinopacIdentityVerificationActivity_MembersInjector(
      Provider<CommonBean> commonBeanProvider,
      Provider<SinopacIdentityVerificationPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SinopacIdentityVerificationActivity> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<SinopacIdentityVerificationPresenter> presenterProvider) {
    return new SinopacIdentityVerificationActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SinopacIdentityVerificationActivity instance) {
    // The providers are asked again on every call; whether two activities share an object depends
    // on those providers.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(SinopacIdentityVerificationActivity instance,
      CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(SinopacIdentityVerificationActivity instance,
      SinopacIdentityVerificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
