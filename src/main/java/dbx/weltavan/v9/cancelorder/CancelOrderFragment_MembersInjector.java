/*
 * Fills the dependencies of a CancelOrderFragment from two providers. injectMembers pulls one
 * CommonBean and one view-model factory. It hands the bean to the base bottom-sheet dialog's
 * injector and the factory to the fragment's own field. The static inject method lets other code,
 * such as the cancel-order component, set that field directly without building this injector.
 */
package dbx.weltavan.v9.cancelorder;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderBottomSheetViewModuleFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelOrderFragment_MembersInjector implements MembersInjector<CancelOrderFragment> {
  // Supplies the CommonBean written into the field the fragment inherits from the bottom-sheet
  // dialog base.
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider;

  public CancelOrderFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.cancelOrderBottomSheetViewModuleFactoryProvider = cancelOrderBottomSheetViewModuleFactoryProvider;
  }

  public static MembersInjector<CancelOrderFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider) {
    return new CancelOrderFragment_MembersInjector(baseCommonBeanProvider, cancelOrderBottomSheetViewModuleFactoryProvider);
  }

  // Calls each provider once per injection, setting the base-class field first and then the
  // fragment's own factory field.
  @Override
  public void injectMembers(CancelOrderFragment instance) {
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCancelOrderBottomSheetViewModuleFactory(instance, cancelOrderBottomSheetViewModuleFactoryProvider.get());
  }

  // Assigns the field directly, so the field must stay visible to this package; no null check is
  // made here.
  public static void injectCancelOrderBottomSheetViewModuleFactory(
      CancelOrderFragment instance,
      CancelOrderBottomSheetViewModuleFactory cancelOrderBottomSheetViewModuleFactory) {
    instance.cancelOrderBottomSheetViewModuleFactory = cancelOrderBottomSheetViewModuleFactory;
  }
}
