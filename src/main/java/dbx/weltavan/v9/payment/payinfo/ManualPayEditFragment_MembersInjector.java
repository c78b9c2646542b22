/*
 * Fills the injectable fields of a ManualPayEditFragment. The base-class CommonBean is set through
 * BaseV9Fragment_MembersInjector, and then the fragment's own alertDialogBuilder and presenterAll
 * fields are set. Every value is pulled from its provider when injectMembers runs, so a second
 * call asks each provider again and overwrites the fields.
 */
package dbx.weltavan.v9.payment.payinfo;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class ManualPayEditFragment_MembersInjector implements MembersInjector<ManualPayEditFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<ManualPayEditContract.AllPresenter> presenterAllProvider;

  private ManualPayEditFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<ManualPayEditContract.AllPresenter> presenterAllProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
    this.presenterAllProvider = presenterAllProvider;
  }

  public static MembersInjector<ManualPayEditFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<ManualPayEditContract.AllPresenter> presenterAllProvider) {
    return new ManualPayEditFragment_MembersInjector(baseCommonBeanProvider, alertDialogBuilderProvider, presenterAllProvider);
  }

  @Override
  public void injectMembers(ManualPayEditFragment instance) {
    // The CommonBean field belongs to the base fragment, so its assignment is delegated to that
    // class's injector rather than written here.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
    injectPresenterAll(instance, presenterAllProvider.get());
  }

  /**
   * These static setters let a component assign a value it obtained by its own means without
   * creating an injector. They write the argument as given, null included.
   */
  public static void injectAlertDialogBuilder(ManualPayEditFragment instance,
      AlertDialogBuilder alertDialogBuilder) {
    instance.alertDialogBuilder = alertDialogBuilder;
  }

  public static void injectPresenterAll(ManualPayEditFragment instance,
      ManualPayEditContract.AllPresenter presenterAll) {
    instance.presenterAll = presenterAll;
  }
}
