/*
 * Supplies an InsiderListPrefsHelper for injection by delegating to
 * NoticeAnnounceListModule.insiderListPrefsHelper(). Both get() and the static helper take the
 * same route, so code holding only a module instance can get the same result without creating a
 * factory.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelper;

public final class NoticeAnnounceListModule_InsiderListPrefsHelperFactory implements Factory<InsiderListPrefsHelper> {
  private final NoticeAnnounceListModule module;

  public NoticeAnnounceListModule_InsiderListPrefsHelperFactory(NoticeAnnounceListModule module) {
    this.module = module;
  }

  @Override
  public InsiderListPrefsHelper get() {
    return insiderListPrefsHelper(module);
  }

  public static NoticeAnnounceListModule_InsiderListPrefsHelperFactory create(
      NoticeAnnounceListModule module) {
    return new NoticeAnnounceListModule_InsiderListPrefsHelperFactory(module);
  }

  public static InsiderListPrefsHelper insiderListPrefsHelper(NoticeAnnounceListModule instance) {
    // A null from the module throws here, so it never reaches the object being injected.
    return Preconditions.checkNotNullFromProvides(instance.insiderListPrefsHelper());
  }
}
