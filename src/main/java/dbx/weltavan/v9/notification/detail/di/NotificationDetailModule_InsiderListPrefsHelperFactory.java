/*
 * Provides InsiderListPrefsHelper by calling NotificationDetailModule's insiderListPrefsHelper
 * method. get and the static method share that one path, and neither needs any other dependency.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDetailModule_InsiderListPrefsHelperFactory implements Factory<InsiderListPrefsHelper> {
  private final NotificationDetailModule module;

  public NotificationDetailModule_InsiderListPrefsHelperFactory(
      NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public InsiderListPrefsHelper get() {
    return insiderListPrefsHelper(module);
  }

  public static NotificationDetailModule_InsiderListPrefsHelperFactory create(
      NotificationDetailModule module) {
    return new NotificationDetailModule_InsiderListPrefsHelperFactory(module);
  }

  public static InsiderListPrefsHelper insiderListPrefsHelper(NotificationDetailModule instance) {
    // A null from the module becomes a NullPointerException here and never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.insiderListPrefsHelper());
  }
}
