/*
 * Supplies the offline toast by calling the module's offlineToast() on each get() and rejecting a
 * null result. Whether one shared toast exists per component depends only on the DoubleCheck
 * wrapping applied in DaggerNotificationBottomSheetComponent.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final NotificationBottomSheetModule module;

  private NotificationBottomSheetModule_OfflineToastFactory(NotificationBottomSheetModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static NotificationBottomSheetModule_OfflineToastFactory create(
      NotificationBottomSheetModule module) {
    return new NotificationBottomSheetModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(NotificationBottomSheetModule instance) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
