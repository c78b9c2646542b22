/*
 * Fills the dependency fields of a cancel-order bottom sheet fragment from providers.
 * injectMembers takes one value from each provider per call, sets the inherited common bean field
 * through the bottom-sheet base class injector, then sets the fragment's own view-model factory
 * field. The static inject method lets a component write that field directly without building this
 * injector.
 */
package dbx.weltavan.v9.base.dialog.cancelorder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetViewModuleFactory;

import javax.inject.Provider;

public final class CancelOrderBottomSheetFragment_MembersInjector implements MembersInjector<CancelOrderBottomSheetFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider;

  public CancelOrderBottomSheetFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.cancelOrderBottomSheetViewModuleFactoryProvider = cancelOrderBottomSheetViewModuleFactoryProvider;
  }

  public static MembersInjector<CancelOrderBottomSheetFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<CancelOrderBottomSheetViewModuleFactory> cancelOrderBottomSheetViewModuleFactoryProvider) {
    return new CancelOrderBottomSheetFragment_MembersInjector(baseCommonBeanProvider, cancelOrderBottomSheetViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(CancelOrderBottomSheetFragment instance) {
    // The inherited field is set before the subclass field, matching the order the component uses
    // in its own inject path.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectCancelOrderBottomSheetViewModuleFactory(instance, cancelOrderBottomSheetViewModuleFactoryProvider.get());
  }

  /**
   * The fragment field must not be private, because it is assigned directly from this class.
   */
  @InjectedFieldSignature("dbx.weltavan.v9.base.dialog.cancelorder.CancelOrderBottomSheetFragment.cancelOrderBottomSheetViewModuleFactory")
  public static void injectCancelOrderBottomSheetViewModuleFactory(
      CancelOrderBottomSheetFragment instance,
      CancelOrderBottomSheetViewModuleFactory cancelOrderBottomSheetViewModuleFactory) {
    instance.cancelOrderBottomSheetViewModuleFactory = cancelOrderBottomSheetViewModuleFactory;
  }
}
