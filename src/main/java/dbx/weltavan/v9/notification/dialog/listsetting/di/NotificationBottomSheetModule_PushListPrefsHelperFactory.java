/*
 * Supplies the PushListPrefsHelper by calling the module's pushListPrefsHelper() and rejecting a
 * null result. It takes no other dependencies. In the component it is wrapped in DoubleCheck, and
 * the interactor factory reads it through that wrapper.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_PushListPrefsHelperFactory implements Factory<PushListPrefsHelper> {
  private final NotificationBottomSheetModule module;

  private NotificationBottomSheetModule_PushListPrefsHelperFactory(
      NotificationBottomSheetModule module) {
    this.module = module;
  }

  @Override
  public PushListPrefsHelper get() {
    return pushListPrefsHelper(module);
  }

  public static NotificationBottomSheetModule_PushListPrefsHelperFactory create(
      NotificationBottomSheetModule module) {
    return new NotificationBottomSheetModule_PushListPrefsHelperFactory(module);
  }

  public static PushListPrefsHelper pushListPrefsHelper(NotificationBottomSheetModule instance) {
    // Throws NullPointerException if the module returns null. A fresh call to the module happens
    // on every get() made through this factory.
    return Preconditions.checkNotNullFromProvides(instance.pushListPrefsHelper());
  }
}
