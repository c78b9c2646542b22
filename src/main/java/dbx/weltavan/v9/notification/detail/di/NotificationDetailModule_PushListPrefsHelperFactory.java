/*
 * Supplies a PushListPrefsHelper from NotificationDetailModule.pushListPrefsHelper(), through
 * get() or the static method. This factory does not cache, but the component wraps it in
 * DoubleCheck, so there the interactor sees one shared helper.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NotificationDetailModule_PushListPrefsHelperFactory implements Factory<PushListPrefsHelper> {
  private final NotificationDetailModule module;

  private NotificationDetailModule_PushListPrefsHelperFactory(NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public PushListPrefsHelper get() {
    return pushListPrefsHelper(module);
  }

  public static NotificationDetailModule_PushListPrefsHelperFactory create(
      NotificationDetailModule module) {
    return new NotificationDetailModule_PushListPrefsHelperFactory(module);
  }

  public static PushListPrefsHelper pushListPrefsHelper(NotificationDetailModule instance) {
    // A null helper from the module throws NullPointerException instead of reaching the
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.pushListPrefsHelper());
  }
}
