/*
 * Fills a PaymentDiscountFragment's injectable fields from three Dagger providers. It sets the
 * base-class CommonBean through BaseV9Fragment_MembersInjector, then the fragment's own
 * CommonBean, then its presenter. create wraps the providers in a reusable injector. The static
 * inject methods let a component set each field directly, without building an injector.
 */
package dbx.weltavan.v9.payment_discount;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class PaymentDiscountFragment_MembersInjector implements MembersInjector<PaymentDiscountFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentDiscountPresenter> presenterProvider;

  private PaymentDiscountFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentDiscountPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The base-class field is set before the subclass fields, and each provider's get runs once per
   * call. Whether the two CommonBean fields end up holding one object therefore depends on the
   * providers passed to create.
   */
  @Override
  public void injectMembers(PaymentDiscountFragment instance) {
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PaymentDiscountFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<PaymentDiscountPresenter> presenterProvider) {
    return new PaymentDiscountFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  /**
   * This is a plain field assignment with no null check. DaggerPaymentDiscountComponent
   * null-checks the value before calling it.
   */
  public static void injectCommonBean(PaymentDiscountFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(PaymentDiscountFragment instance,
      PaymentDiscountPresenter presenter) {
    instance.presenter = presenter;
  }
}
