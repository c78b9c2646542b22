/*
 * Injects a PaymentFragment in two steps: first the base-class CommonBean through
 * BaseV9Fragment_MembersInjector, then its PaymentPresenter. Unlike the discount fragment's
 * injector, there is no second CommonBean field here.
 */
package dbx.weltavan.v9.payment_discount.payment_method;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<PaymentPresenter> presenterProvider;

  private PaymentFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<PaymentPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The base field is set first and the presenter second; each provider is queried once per call.
   */
  @Override
  public void injectMembers(PaymentFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<PaymentPresenter> presenterProvider) {
    return new PaymentFragment_MembersInjector(baseCommonBeanProvider, presenterProvider);
  }

  /**
   * DaggerPaymentComponent calls this directly with a presenter that has already been null-checked
   * by PaymentModule_PresenterFactory.presenter.
   */
  public static void injectPresenter(PaymentFragment instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
