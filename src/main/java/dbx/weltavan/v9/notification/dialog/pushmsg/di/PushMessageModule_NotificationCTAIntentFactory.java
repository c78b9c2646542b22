/*
 * Builds a NotificationCTAIntent from an AppActionIntent and an offline WeltaVanV9Toast. Each is
 * pulled from its own provider when get runs and then passed to the module's notificationCTAIntent
 * method. Instances come only from the static create method. The static notificationCTAIntent
 * method lets callers that already hold both values skip the providers.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

public final class PushMessageModule_NotificationCTAIntentFactory implements Factory<NotificationCTAIntent> {
  private final PushMessageModule module;

  private final Provider<AppActionIntent> appIntentProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private PushMessageModule_NotificationCTAIntentFactory(PushMessageModule module,
      Provider<AppActionIntent> appIntentProvider, Provider<WeltaVanV9Toast> offlineToastProvider) {
    this.module = module;
    this.appIntentProvider = appIntentProvider;
    this.offlineToastProvider = offlineToastProvider;
  }

  @Override
  public NotificationCTAIntent get() {
    // Both providers are read on every call, intent first. Whether a value is fresh or shared
    // depends entirely on the providers passed to create.
    return notificationCTAIntent(module, appIntentProvider.get(), offlineToastProvider.get());
  }

  public static PushMessageModule_NotificationCTAIntentFactory create(
      PushMessageModule module, Provider<AppActionIntent> appIntentProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    return new PushMessageModule_NotificationCTAIntentFactory(module, appIntentProvider, offlineToastProvider);
  }

  public static NotificationCTAIntent notificationCTAIntent(PushMessageModule instance,
      AppActionIntent appActionIntent, WeltaVanV9Toast offlineToast) {
    return Preconditions.checkNotNullFromProvides(instance.notificationCTAIntent(appActionIntent, offlineToast));
  }
}
