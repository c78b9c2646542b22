/*
 * Fills the injectable fields of a NotificationDetailFragment from five providers, calling get()
 * once per field on each injection. A component can build an instance with create and call
 * injectMembers, or it can call the static inject methods directly with values it already holds.
 * Both paths assign the fields plainly, so presenter, offlineToast, commonBean and
 * alertPopupBuilder must be visible to this package.
 */
package dbx.weltavan.v9.notification.detail;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;

public final class NotificationDetailFragment_MembersInjector implements MembersInjector<NotificationDetailFragment> {
  /**
   * Feeds the base-class CommonBean field through BaseV9Fragment_MembersInjector. It is kept apart
   * from commonBeanProvider, so the two fields can receive different instances if the two
   * providers differ.
   */
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<NotificationDetailPresenter> presenterProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AlertDialogBuilder> alertPopupBuilderProvider;

  private NotificationDetailFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<NotificationDetailPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.offlineToastProvider = offlineToastProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.alertPopupBuilderProvider = alertPopupBuilderProvider;
  }

  @Override
  public void injectMembers(NotificationDetailFragment instance) {
    // The base-class field is set first, then the fragment's own fields. Each provider is asked
    // once per injection, so an unscoped provider hands this fragment a new object every time
    // injectMembers runs.
    BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectOfflineToast(instance, offlineToastProvider.get());
    injectCommonBean(instance, commonBeanProvider.get());
    injectAlertPopupBuilder(instance, alertPopupBuilderProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the injector. The providers are
   * stored exactly as given, with no null check.
   */
  public static MembersInjector<NotificationDetailFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NotificationDetailPresenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<AlertDialogBuilder> alertPopupBuilderProvider) {
    return new NotificationDetailFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, offlineToastProvider, commonBeanProvider, alertPopupBuilderProvider);
  }

  /**
   * These static setters let a component inject values it obtained elsewhere without building this
   * injector, which is what DaggerNotificationDetailComponent does.
   */
  public static void injectPresenter(NotificationDetailFragment instance,
      NotificationDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOfflineToast(NotificationDetailFragment instance,
      WeltaVanV9Toast offlineToast) {
    instance.offlineToast = offlineToast;
  }

  public static void injectCommonBean(NotificationDetailFragment instance, CommonBean commonBean) {
    instance.commonBean = commonBean;
  }

  public static void injectAlertPopupBuilder(NotificationDetailFragment instance,
      AlertDialogBuilder alertPopupBuilder) {
    instance.alertPopupBuilder = alertPopupBuilder;
  }
}
