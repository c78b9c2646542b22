/*
 * Populates the four injected fields of a HousekeepingEntranceFragment: the base CommonBean
 * through the shared BaseV9Fragment injector, then an AlertDialogBuilder, the fragment's own
 * CommonBean and its presenter. injectMembers draws one value from each provider per call, in that
 * fixed order. The public static injectors let a component assign a single field without going
 * through providers.
 */
package dbx.weltavan.v9.housekeeping.entrance;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class HousekeepingEntranceFragment_MembersInjector implements MembersInjector<HousekeepingEntranceFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  /**
   * This CommonBean provider is separate from baseCommonBeanProvider. It fills the subclass's own
   * commonBean field alongside the base one, and nothing here requires the two providers to return
   * the same object.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<HousekeepingEntrancePresenter> presenterProvider;

  private HousekeepingEntranceFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider, Provider<CommonBean> commonBeanProvider,
      Provider<HousekeepingEntrancePresenter> presenterProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HousekeepingEntranceFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider, Provider<CommonBean> commonBeanProvider,
      Provider<HousekeepingEntrancePresenter> presenterProvider) {
    return new HousekeepingEntranceFragment_MembersInjector(baseCommonBeanProvider, alertPopupBuilderProvider, commonBeanProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HousekeepingEntranceFragment instance) {
    // The base-class field is assigned first, and the later fields belong to
    // HousekeepingEntranceFragment itself.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAlertPopupBuilder(HousekeepingEntranceFragment instance,
      AlertDialogBuilder alertPopupBuilder) {
    // The field is written directly, so it must be at least package-visible for this class to
    // compile.
    instance.alertPopupBuilder = alertPopupBuilder;
  }

  public static void injectCommonBean(HousekeepingEntranceFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectPresenter(HousekeepingEntranceFragment instance,
      HousekeepingEntrancePresenter presenter) {
    instance.presenter = presenter;
  }
}
