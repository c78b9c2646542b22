/*
 * Produces a NotificationCTAIntent by passing an AppActionIntent and a WeltaVanV9Toast to
 * NotificationDetailModule.notificationCTAIntent. Both inputs are held as providers and resolved
 * on every get(), so with unscoped providers each new CTA intent receives its own app intent and
 * toast. The router factory consumes this.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

public final class NotificationDetailModule_NotificationCTAIntentFactory implements Factory<NotificationCTAIntent> {
  private final NotificationDetailModule module;

  private final Provider<AppActionIntent> appIntentProvider;

  private final Provider<WeltaVanV9Toast> offlineToastProvider;

  private NotificationDetailModule_NotificationCTAIntentFactory(NotificationDetailModule module,
      Provider<AppActionIntent> appIntentProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    this.module = module;
    this.appIntentProvider = appIntentProvider;
    this.offlineToastProvider = offlineToastProvider;
  }

  @Override
  public NotificationCTAIntent get() {
    // Resolves the app intent before the toast, and does both before the module is called.
    return notificationCTAIntent(module, appIntentProvider.get(), offlineToastProvider.get());
  }

  public static NotificationDetailModule_NotificationCTAIntentFactory create(
      NotificationDetailModule module, Provider<AppActionIntent> appIntentProvider,
      Provider<WeltaVanV9Toast> offlineToastProvider) {
    return new NotificationDetailModule_NotificationCTAIntentFactory(module, appIntentProvider, offlineToastProvider);
  }

  public static NotificationCTAIntent notificationCTAIntent(NotificationDetailModule instance,
      AppActionIntent appIntent, WeltaVanV9Toast offlineToast) {
    // A null from the module throws NullPointerException, so the router never receives a null CTA
    // intent from this path.
    return Preconditions.checkNotNullFromProvides(instance.notificationCTAIntent(appIntent, offlineToast));
  }
}
