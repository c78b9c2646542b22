/*
 * Fills the two injected fields of an InputLocationBottomSheetFragment: the CommonBean declared on
 * WeltaVanV9BottomSheetDialog and the view-model factory declared on the fragment itself. Each
 * injectMembers call asks both providers for a value once. The base-class value goes through the
 * base dialog's own static injector, so that field is written by the same method whichever
 * subclass is injected.
 */
package dbx.weltavan.v9.base.dialog.inputlocation;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetViewModuleFactory;

public final class InputLocationBottomSheetFragment_MembersInjector implements MembersInjector<InputLocationBottomSheetFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<InputLocationBottomSheetViewModuleFactory> inputLocationBottomSheetViewModuleFactoryProvider;

  private InputLocationBottomSheetFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<InputLocationBottomSheetViewModuleFactory> inputLocationBottomSheetViewModuleFactoryProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.inputLocationBottomSheetViewModuleFactoryProvider = inputLocationBottomSheetViewModuleFactoryProvider;
  }

  /**
   * The constructor is private, so this is the only way to get an instance; the providers are only
   * stored here and are not called until injectMembers runs.
   */
  public static MembersInjector<InputLocationBottomSheetFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<InputLocationBottomSheetViewModuleFactory> inputLocationBottomSheetViewModuleFactoryProvider) {
    return new InputLocationBottomSheetFragment_MembersInjector(baseCommonBeanProvider, inputLocationBottomSheetViewModuleFactoryProvider);
  }

  @Override
  public void injectMembers(InputLocationBottomSheetFragment instance) {
    // The superclass field is written before the subclass field, the same order the component
    // implementation uses.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectInputLocationBottomSheetViewModuleFactory(instance, inputLocationBottomSheetViewModuleFactoryProvider.get());
  }

  /**
   * Static, so a component can write this field with a value it built itself, without going
   * through a provider.
   */
  public static void injectInputLocationBottomSheetViewModuleFactory(
      InputLocationBottomSheetFragment instance,
      InputLocationBottomSheetViewModuleFactory inputLocationBottomSheetViewModuleFactory) {
    instance.inputLocationBottomSheetViewModuleFactory = inputLocationBottomSheetViewModuleFactory;
  }
}
