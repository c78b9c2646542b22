/*
 * Supplies the push-list preferences helper from the announce-list module; it has no inputs of its
 * own and calls the module method again on every get.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NoticeAnnounceListModule_PushListPrefsHelperFactory implements Factory<PushListPrefsHelper> {
  private final NoticeAnnounceListModule module;

  private NoticeAnnounceListModule_PushListPrefsHelperFactory(NoticeAnnounceListModule module) {
    this.module = module;
  }

  @Override
  public PushListPrefsHelper get() {
    return pushListPrefsHelper(module);
  }

  public static NoticeAnnounceListModule_PushListPrefsHelperFactory create(
      NoticeAnnounceListModule module) {
    return new NoticeAnnounceListModule_PushListPrefsHelperFactory(module);
  }

  public static PushListPrefsHelper pushListPrefsHelper(NoticeAnnounceListModule instance) {
    // A null return from the module's pushListPrefsHelper fails here with NullPointerException
    // instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.pushListPrefsHelper());
  }
}
