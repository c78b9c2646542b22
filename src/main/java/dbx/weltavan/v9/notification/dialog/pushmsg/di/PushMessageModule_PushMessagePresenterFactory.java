/*
 * Produces a PushMessageViewPresenter by pulling an AppActionIntent and a NotificationCTAIntent
 * from two providers and passing them to the module's pushMessagePresenter method. Instances come
 * only from create. The static pushMessagePresenter method does the same work for callers that
 * hold both values directly, and it turns a null from the module into an exception.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.dialog.pushmsg.PushMessageViewPresenter;
import dbx.weltavan.v9.notification.intent.AppActionIntent;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

public final class PushMessageModule_PushMessagePresenterFactory implements Factory<PushMessageViewPresenter> {
  private final PushMessageModule module;

  private final Provider<AppActionIntent> appActionIntentProvider;

  private final Provider<NotificationCTAIntent> notificationCTAIntentProvider;

  private PushMessageModule_PushMessagePresenterFactory(PushMessageModule module,
      Provider<AppActionIntent> appActionIntentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    this.module = module;
    this.appActionIntentProvider = appActionIntentProvider;
    this.notificationCTAIntentProvider = notificationCTAIntentProvider;
  }

  @Override
  public PushMessageViewPresenter get() {
    // Each get resolves both intents again, so the presenter receives whatever the providers hand
    // out: shared instances if they are scoped, fresh ones otherwise.
    return pushMessagePresenter(module, appActionIntentProvider.get(), notificationCTAIntentProvider.get());
  }

  public static PushMessageModule_PushMessagePresenterFactory create(
      PushMessageModule module, Provider<AppActionIntent> appActionIntentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    return new PushMessageModule_PushMessagePresenterFactory(module, appActionIntentProvider, notificationCTAIntentProvider);
  }

  public static PushMessageViewPresenter pushMessagePresenter(PushMessageModule instance,
      AppActionIntent appActionIntent, NotificationCTAIntent notificationCTAIntent) {
    return Preconditions.checkNotNullFromProvides(instance.pushMessagePresenter(appActionIntent, notificationCTAIntent));
  }
}
