/*
 * Yields an AppActionIntent from NoticeAnnounceListModule.appActionIntent on every get and turns a
 * null result into an exception. DaggerNoticeAnnounceListComponent wraps it in DoubleCheck, so
 * within one component the module method runs once.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.notification.intent.AppActionIntent;

public final class NoticeAnnounceListModule_AppActionIntentFactory implements Factory<AppActionIntent> {
  private final NoticeAnnounceListModule module;

  private NoticeAnnounceListModule_AppActionIntentFactory(NoticeAnnounceListModule module) {
    this.module = module;
  }

  @Override
  public AppActionIntent get() {
    return appActionIntent(module);
  }

  public static NoticeAnnounceListModule_AppActionIntentFactory create(
      NoticeAnnounceListModule module) {
    return new NoticeAnnounceListModule_AppActionIntentFactory(module);
  }

  /**
   * The static form, used when no factory object is wanted.
   */
  public static AppActionIntent appActionIntent(NoticeAnnounceListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appActionIntent());
  }
}
