/*
 * Supplies a WeltaVanV9Toast from NotificationDetailModule.offlineToast(), through get() or the
 * static method. It keeps no state but the module, so each call asks the module for a toast again.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class NotificationDetailModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final NotificationDetailModule module;

  private NotificationDetailModule_OfflineToastFactory(NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static NotificationDetailModule_OfflineToastFactory create(
      NotificationDetailModule module) {
    return new NotificationDetailModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(NotificationDetailModule instance) {
    // The static form is called directly by the component when it injects the fragment; a null
    // toast throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
