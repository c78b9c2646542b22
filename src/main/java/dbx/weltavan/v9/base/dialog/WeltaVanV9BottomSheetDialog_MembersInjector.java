package dbx.weltavan.v9.base.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;

/**
 * Sets the baseCommonBean field on a WeltaVanV9BottomSheetDialog. Subclass injectors call
 * injectBaseCommonBean directly, so the base field is filled in by this one method in every case.
 */
public final class WeltaVanV9BottomSheetDialog_MembersInjector implements MembersInjector<WeltaVanV9BottomSheetDialog> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private WeltaVanV9BottomSheetDialog_MembersInjector(Provider<CommonBean> baseCommonBeanProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
  }

  public static MembersInjector<WeltaVanV9BottomSheetDialog> create(
      Provider<CommonBean> baseCommonBeanProvider) {
    return new WeltaVanV9BottomSheetDialog_MembersInjector(baseCommonBeanProvider);
  }

  @Override
  public void injectMembers(WeltaVanV9BottomSheetDialog instance) {
    // The provider is asked again on every injection. Whatever it returns at that moment is
    // assigned.
    injectBaseCommonBean(instance, baseCommonBeanProvider.get());
  }

  public static void injectBaseCommonBean(WeltaVanV9BottomSheetDialog instance,
      CommonBean baseCommonBean) {
    instance.baseCommonBean = baseCommonBean;
  }
}
