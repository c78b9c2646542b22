/*
 * Fills two fields of a PaymentMethodBindingSuccessActivity, its CommonBean and its presenter,
 * either from providers held by the injector or through static setters that take ready values.
 */
package dbx.weltavan.v9.payment.binding_result;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

public final class PaymentMethodBindingSuccessActivity_MembersInjector implements MembersInjector<PaymentMethodBindingSuccessActivity> {
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentMethodBindingSuccessPresenter> presenterProvider;

  private PaymentMethodBindingSuccessActivity_MembersInjector(
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentMethodBindingSuccessPresenter> presenterProvider) {
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PaymentMethodBindingSuccessActivity instance) {
    // The CommonBean is set before the presenter; each get() asks its provider afresh, so a later
    // injection may receive different objects unless the providers return the same one.
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PaymentMethodBindingSuccessActivity> create(
      Provider<CommonBean> commonBeanProvider,
      Provider<PaymentMethodBindingSuccessPresenter> presenterProvider) {
    return new PaymentMethodBindingSuccessActivity_MembersInjector(commonBeanProvider, presenterProvider);
  }

  public static void injectCommonBean(PaymentMethodBindingSuccessActivity instance,
      CommonBean commonBean) {
    // Writes straight to the activity's field, so that field must be accessible from this package.
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(PaymentMethodBindingSuccessActivity instance,
      PaymentMethodBindingSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
