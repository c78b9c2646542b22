/*
 * Exposes the module's pushListPrefsHelper method as a Dagger factory with no inputs; it keeps
 * only the module and calls it on every get.
 */
package dbx.weltavan.v9.notification.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NoticeListModule_PushListPrefsHelperFactory implements Factory<PushListPrefsHelper> {
  private final NoticeListModule module;

  private NoticeListModule_PushListPrefsHelperFactory(NoticeListModule module) {
    this.module = module;
  }

  @Override
  public PushListPrefsHelper get() {
    return pushListPrefsHelper(module);
  }

  public static NoticeListModule_PushListPrefsHelperFactory create(NoticeListModule module) {
    return new NoticeListModule_PushListPrefsHelperFactory(module);
  }

  public static PushListPrefsHelper pushListPrefsHelper(NoticeListModule instance) {
    // Rejects a null helper with NullPointerException, so the interactor never receives null.
    return Preconditions.checkNotNullFromProvides(instance.pushListPrefsHelper());
  }
}
