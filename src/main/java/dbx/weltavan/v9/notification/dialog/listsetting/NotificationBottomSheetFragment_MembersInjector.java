/*
 * Fills the four injectable fields of a NotificationBottomSheetFragment. injectMembers reads each
 * of the four providers once per call and writes the results in a fixed order: the base dialog's
 * common bean first, then the presenter, the offline toast and the alert dialog builder. The
 * static inject methods are also called directly by DaggerNotificationBottomSheetComponent, which
 * passes in its own cached values instead of going through an instance of this class.
 */
package dbx.weltavan.v9.notification.dialog.listsetting;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetFragment_MembersInjector implements MembersInjector<NotificationBottomSheetFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<NotificationBottomSheetContract.Presenter> presenterProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private NotificationBottomSheetFragment_MembersInjector(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NotificationBottomSheetContract.Presenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.offlineToastProvider = offlineToastProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public void injectMembers(NotificationBottomSheetFragment instance) {
    // The common bean belongs to the base bottom-sheet dialog class, so the write goes through
    // that class's injector. It happens before the subclass fields are set.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    // The presenter is written before the toast and the dialog builder. Nothing here reads a field
    // after writing it, so this order only matters if a setter has side effects.
    injectPresenter(instance, presenterProvider.get());
    injectOfflineToast(instance, offlineToastProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
  }

  public static MembersInjector<NotificationBottomSheetFragment> create(
      Provider<CommonBean> baseCommonBeanProvider,
      Provider<NotificationBottomSheetContract.Presenter> presenterProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new NotificationBottomSheetFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, offlineToastProvider, alertDialogBuilderProvider);
  }

  public static void injectPresenter(NotificationBottomSheetFragment instance,
      NotificationBottomSheetContract.Presenter presenter) {
    // Each of these setters writes a field directly and does no null check. Null checks happen
    // where the values are produced, in the module factories.
    instance.presenter = presenter;
  }

  public static void injectOfflineToast(NotificationBottomSheetFragment instance,
      WeltaVanV9Toast offlineToast) {
    instance.offlineToast = offlineToast;
  }

  public static void injectAlertDialogBuilder(NotificationBottomSheetFragment instance,
      AlertDialogBuilder alertDialogBuilder) {
    instance.alertDialogBuilder = alertDialogBuilder;
  }
}
