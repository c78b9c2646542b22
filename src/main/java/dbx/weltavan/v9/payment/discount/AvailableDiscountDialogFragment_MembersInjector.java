/*
 * Fills the common bean, presenter and toast of AvailableDiscountDialogFragment from three
 * providers. The common bean goes through the static setter of
 * WeltaVanV9BottomSheetDialog_MembersInjector. The presenter and the toast go through this class's
 * own static setters, which callers holding ready values can also use directly.
 */
package dbx.weltavan.v9.payment.discount;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class AvailableDiscountDialogFragment_MembersInjector implements MembersInjector<AvailableDiscountDialogFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AvailableDiscountPresenter> presenterProvider;

  private final Provider<WeltaVanV9Toast> toastProvider;

  private AvailableDiscountDialogFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider, Provider<AvailableDiscountPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> toastProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.toastProvider = toastProvider;
  }

  public static MembersInjector<AvailableDiscountDialogFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<AvailableDiscountPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> toastProvider) {
    return new AvailableDiscountDialogFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, toastProvider);
  }

  @Override
  public void injectMembers(AvailableDiscountDialogFragment instance) {
    // The common bean is set first. If the presenter or toast provider throws, the common bean is
    // already in place and the later fields are not.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectToast(instance, toastProvider.get());
  }

  public static void injectPresenter(AvailableDiscountDialogFragment instance,
      AvailableDiscountPresenter presenter) {
    // Writes the field directly with no null check, so the field must be reachable from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectToast(AvailableDiscountDialogFragment instance, WeltaVanV9Toast toast) {
    instance.toast = toast;
  }
}
