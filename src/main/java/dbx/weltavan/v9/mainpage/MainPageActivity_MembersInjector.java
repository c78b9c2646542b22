/*
 * Fills the presenter, commonBean and alertPopupBuilder fields of a MainPageActivity.
 * injectMembers pulls one value from each provider and writes it through the matching static
 * setter. The static setters also let a component assign fields itself without building this
 * injector, as DaggerMainPageComponent does. Because the setters assign fields directly, those
 * fields must stay accessible from this package.
 */
package dbx.weltavan.v9.mainpage;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class MainPageActivity_MembersInjector implements MembersInjector<MainPageActivity> {
  private final Provider<MainPagePresenter> presenterProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  private MainPageActivity_MembersInjector(Provider<MainPagePresenter> presenterProvider,
      Provider<CommonBean> commonBeanProvider, Provider<AlertDialogBuilder> alertPopupBuilderProvider) {
    this.presenterProvider = presenterProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<MainPageActivity> create(
      Provider<MainPagePresenter> presenterProvider, Provider<CommonBean> commonBeanProvider, Provider<AlertDialogBuilder> alertPopupBuilderProvider) {
    return new MainPageActivity_MembersInjector(presenterProvider, commonBeanProvider, alertPopupBuilderProvider);}

  @Override
  public void injectMembers(MainPageActivity instance) {
    // Fields are set in the order presenter, commonBean, alertPopupBuilder. If a provider throws,
    // the fields after it stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
  }

  public static void injectPresenter(MainPageActivity instance, MainPagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCommonBean(MainPageActivity instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectAlertPopupBuilder(MainPageActivity instance,
      AlertDialogBuilder alertPopupBuilder) {
    instance.alertPopupBuilder = alertPopupBuilder;
  }
}
