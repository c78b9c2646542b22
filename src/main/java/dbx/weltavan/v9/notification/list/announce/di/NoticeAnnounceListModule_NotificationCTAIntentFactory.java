/*
 * Combines the AppActionIntent and offline WeltaVanV9Toast supplied by two providers into a
 * NotificationCTAIntent via NoticeAnnounceListModule.notificationCTAIntent. In
 * DaggerNoticeAnnounceListComponent both inputs and this factory sit behind DoubleCheck. As a
 * result, the router and any other user of the CTA intent share one instance built from the same
 * intent and toast.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

public final class NoticeAnnounceListModule_NotificationCTAIntentFactory implements Factory<NotificationCTAIntent> {
  private final NoticeAnnounceListModule module;

  private final Provider<AppActionIntent> appActionIntentProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private NoticeAnnounceListModule_NotificationCTAIntentFactory(NoticeAnnounceListModule module,
      Provider<AppActionIntent> appActionIntentProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    this.module = module;
    this.appActionIntentProvider = appActionIntentProvider;
    this.offlineToastProvider = offlineToastProvider;
  }

  @Override
  public NotificationCTAIntent get() {
    // The intent is resolved before the toast, and neither is cached here.
    return notificationCTAIntent(module, appActionIntentProvider.get(), offlineToastProvider.get());
  }

  public static NoticeAnnounceListModule_NotificationCTAIntentFactory create(
      NoticeAnnounceListModule module, Provider<AppActionIntent> appActionIntentProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    return new NoticeAnnounceListModule_NotificationCTAIntentFactory(module, appActionIntentProvider, offlineToastProvider);
  }

  /**
   * Rejects a null from the module with an exception instead of returning it.
   */
  public static NotificationCTAIntent notificationCTAIntent(NoticeAnnounceListModule instance,
      AppActionIntent appActionIntent, WeltaVanV9Toast offlineToast) {
    return Preconditions.checkNotNullFromProvides(instance.notificationCTAIntent(appActionIntent, offlineToast));
  }
}
