/*
 * Hands out the offline WeltaVanV9Toast by calling NoticeAnnounceListModule.offlineToast on each
 * get and rejecting null. DaggerNoticeAnnounceListComponent caches it through DoubleCheck, so the
 * CTA intent and any other user within one component receive the same toast.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class NoticeAnnounceListModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final NoticeAnnounceListModule module;

  private NoticeAnnounceListModule_OfflineToastFactory(NoticeAnnounceListModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static NoticeAnnounceListModule_OfflineToastFactory create(
      NoticeAnnounceListModule module) {
    return new NoticeAnnounceListModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(NoticeAnnounceListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
