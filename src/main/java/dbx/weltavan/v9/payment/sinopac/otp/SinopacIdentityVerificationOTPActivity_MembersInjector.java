/*
 * Fills the two injectable fields of an OTP activity instance, its CommonBean and its presenter,
 * by writing them straight onto the activity. injectMembers pulls one value from each provider,
 * CommonBean first. The static inject methods let the component in the di package set the fields
 * with values it has built itself, without going through providers.
 */
package dbx.weltavan.v9.payment.sinopac.otp;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class SinopacIdentityVerificationOTPActivity_MembersInjector implements MembersInjector<SinopacIdentityVerificationOTPActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SinopacIdentityVerificationOTPPresenter> presenterProvider;

  private SinopacIdentityVerificationOTPActivity_MembersInjector(
      Provider<CommonBean> commonBeanProvider, Provider<SinopacIdentityVerificationOTPPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SinopacIdentityVerificationOTPActivity> create(
      Provider<CommonBean> commonBeanProvider, Provider<SinopacIdentityVerificationOTPPresenter> presenterProvider) {
    return new SinopacIdentityVerificationOTPActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  /**
   * Each call asks both providers for a fresh value, so whether the activity receives shared or
   * new objects depends only on the providers passed to create.
   */
  @Override
  public void injectMembers(SinopacIdentityVerificationOTPActivity instance) {
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCommonBean(SinopacIdentityVerificationOTPActivity instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(SinopacIdentityVerificationOTPActivity instance, SinopacIdentityVerificationOTPPresenter presenter) {
    instance.presenter = presenter;
  }
}
