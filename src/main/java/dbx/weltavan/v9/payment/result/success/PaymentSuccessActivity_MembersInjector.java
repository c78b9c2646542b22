/*
 * Sets the injected members on a PaymentSuccessActivity: the CommonBean through
 * BaseResultActivity_MembersInjector and the presenter field directly. injectMembers pulls a value
 * from each provider on every call, while the static injectPresenter lets a component set the
 * field with a value it has already obtained.
 */
package dbx.weltavan.v9.payment.result.success;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.result.BaseResultActivity_MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessActivity_MembersInjector implements MembersInjector<PaymentSuccessActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentSuccessPresenter> presenterProvider;

  public PaymentSuccessActivity_MembersInjector(
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentSuccessPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentSuccessActivity> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentSuccessPresenter> presenterProvider) {
    return new PaymentSuccessActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessActivity instance) {
    // CommonBean is written before the presenter, and both providers are queried again on every
    // injectMembers call, so repeated injection may store new objects.
    BaseResultActivity_MembersInjector.injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * DaggerPaymentSuccessComponent calls this directly with its cached presenter, bypassing this
   * injector's providers. The field write needs the presenter field to be reachable from this
   * package.
   */
  public static void injectPresenter(
      PaymentSuccessActivity instance, PaymentSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
