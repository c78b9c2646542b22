/*
 * Produces the screen's NotificationDetailContract.Router by passing the fragment and a
 * NotificationCTAIntent to NotificationDetailModule.router. Both are providers resolved on each
 * get(), so a new CTA intent is built every time unless that provider caches. The component keeps
 * one router by wrapping this factory in DoubleCheck, and feeds the router to the presenter
 * factory.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.detail.NotificationDetailContract;
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment;
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;

public final class NotificationDetailModule_RouterFactory implements Factory<NotificationDetailContract.Router> {
  private final NotificationDetailModule module;

  /**
   * Provider of the fragment the router is built for; the component passes a constant provider
   * wrapping the fragment it was built with.
   */
  private final Provider<NotificationDetailFragment> fragmentProvider;

  private final Provider<NotificationCTAIntent> notificationCTAIntentProvider;

  private NotificationDetailModule_RouterFactory(NotificationDetailModule module,
      Provider<NotificationDetailFragment> fragmentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.notificationCTAIntentProvider = notificationCTAIntentProvider;
  }

  @Override
  public NotificationDetailContract.Router get() {
    // The fragment is resolved before the CTA intent, and both are resolved before the module
    // call.
    return router(module, fragmentProvider.get(), notificationCTAIntentProvider.get());
  }

  public static NotificationDetailModule_RouterFactory create(NotificationDetailModule module,
      Provider<NotificationDetailFragment> fragmentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    return new NotificationDetailModule_RouterFactory(module, fragmentProvider, notificationCTAIntentProvider);
  }

  public static NotificationDetailContract.Router router(NotificationDetailModule instance,
      NotificationDetailFragment fragment, NotificationCTAIntent notificationCTAIntent) {
    // A null router from the module throws NullPointerException, so the presenter never receives
    // null from this path.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, notificationCTAIntent));
  }
}
