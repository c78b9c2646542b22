/*
 * Sets the two injected fields of a RefuseDriverBottomSheetFragment: the CommonBean that belongs
 * to WeltaVanV9BottomSheetDialog and the fragment's own view-model factory. Each injectMembers
 * call takes one value from each provider. The base-class value is passed to the base dialog's
 * static injector, so every subclass fills that field through one shared method.
 */
package dbx.weltavan.v9.base.dialog.refusedriver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetViewModuleFactory;

public final class RefuseDriverBottomSheetFragment_MembersInjector implements MembersInjector<RefuseDriverBottomSheetFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<RefuseDriverBottomSheetViewModuleFactory> refuseDriverBottomSheetViewModuleFactoryProvider;

  private RefuseDriverBottomSheetFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<RefuseDriverBottomSheetViewModuleFactory> refuseDriverBottomSheetViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.refuseDriverBottomSheetViewModuleFactoryProvider = refuseDriverBottomSheetViewModuleFactoryProvider;
  }

  /**
   * The constructor is private, so instances come only from here; the providers are kept and are
   * first called in injectMembers.
   */
  public static MembersInjector<RefuseDriverBottomSheetFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<RefuseDriverBottomSheetViewModuleFactory> refuseDriverBottomSheetViewModuleFactoryProvider) {
    return new RefuseDriverBottomSheetFragment_MembersInjector(baseCommonBeanProvider, refuseDriverBottomSheetViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(RefuseDriverBottomSheetFragment instance) {
    // The inherited field is filled before this class's field, the same order the component
    // implementation follows.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectRefuseDriverBottomSheetViewModuleFactory(instance, refuseDriverBottomSheetViewModuleFactoryProvider.get());
  }

  /**
   * Static, so a component can assign this field directly with a factory it has just constructed.
   */
  public static void injectRefuseDriverBottomSheetViewModuleFactory(
      RefuseDriverBottomSheetFragment instance,
      RefuseDriverBottomSheetViewModuleFactory refuseDriverBottomSheetViewModuleFactory) {
    instance.refuseDriverBottomSheetViewModuleFactory = refuseDriverBottomSheetViewModuleFactory;
  }
}
