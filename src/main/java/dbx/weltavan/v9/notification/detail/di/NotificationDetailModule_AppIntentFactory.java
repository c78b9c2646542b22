/*
 * Supplies an AppActionIntent from NotificationDetailModule.appIntent(), through get() or the
 * static method. Nothing is cached here, so each call reaches the module.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.intent.AppActionIntent;

public final class NotificationDetailModule_AppIntentFactory implements Factory<AppActionIntent> {
  private final NotificationDetailModule module;

  private NotificationDetailModule_AppIntentFactory(NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public AppActionIntent get() {
    return appIntent(module);
  }

  public static NotificationDetailModule_AppIntentFactory create(NotificationDetailModule module) {
    return new NotificationDetailModule_AppIntentFactory(module);
  }

  public static AppActionIntent appIntent(NotificationDetailModule instance) {
    // A null result from the module throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.appIntent());
  }
}
