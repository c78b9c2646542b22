/*
 * Sets the two injected fields of a PaymentSettingDetailFragment. Each injectMembers call reads
 * one CommonBean and one PaymentSettingDetailPresenter from the providers passed to create. The
 * bean goes through the base fragment's injector and the presenter into the fragment's own field.
 */
package dbx.weltavan.v9.payment.settings.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class PaymentSettingDetailFragment_MembersInjector implements MembersInjector<PaymentSettingDetailFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PaymentSettingDetailPresenter> presenterProvider;

  private PaymentSettingDetailFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PaymentSettingDetailPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentSettingDetailFragment instance) {
    // The bean is set before the presenter. Any caching of the returned objects is left to the
    // providers.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PaymentSettingDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PaymentSettingDetailPresenter> presenterProvider) {
    return new PaymentSettingDetailFragment_MembersInjector(
        baseCommonBeanProvider, presenterProvider);
  }

  /**
   * DaggerPaymentSettingDetailComponent calls this directly with its scoped presenter; the field
   * is overwritten with no null check.
   */
  public static void injectPresenter(
      PaymentSettingDetailFragment instance, PaymentSettingDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
