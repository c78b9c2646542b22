/*
 * Fills the injectable fields of a PaymentMethodFragment from three Dagger providers.
 * injectMembers first sets the CommonBean held by the bottom-sheet base class, using that class's
 * own injector, then the fragment's own CommonBean, then its presenter. The static inject methods
 * let the payment-method component set each field directly without building this injector.
 */
package dbx.weltavan.v9.ride_settings.payment_method;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;

public final class PaymentMethodFragment_MembersInjector implements MembersInjector<PaymentMethodFragment> {
  /**
   * Feeds the CommonBean field declared on the bottom-sheet base class; it is separate from
   * commonBeanProvider, so the two fields are filled by separate get() calls.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<PaymentMethodPresenter> presenterProvider;

  private PaymentMethodFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<PaymentMethodPresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentMethodFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<CommonBean> commonBeanProvider,
      Provider<PaymentMethodPresenter> presenterProvider) {
    return new PaymentMethodFragment_MembersInjector(baseCommonBeanProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PaymentMethodFragment instance) {
    // The superclass field is set before the subclass's own fields, and each provider's get() runs
    // once per injectMembers call.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so commonBean must stay visible to this package and cannot be
   * private.
   */
  public static void injectCommonBean(PaymentMethodFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(PaymentMethodFragment instance,
      PaymentMethodPresenter presenter) {
    instance.presenter = presenter;
  }
}
