/*
 * Produces the announce-list router by passing the fragment and a notification CTA intent, each
 * taken from its provider, to the module's router method. Unlike the plain notice-list router
 * factory, this one needs the intent as a second input. create only stores the module and
 * providers; nothing is resolved until get runs.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.intent.NotificationCTAIntent;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListContract;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment;

public final class NoticeAnnounceListModule_RouterFactory implements Factory<NoticeAnnounceListContract.Router> {
  private final NoticeAnnounceListModule module;

  private final Provider<NoticeAnnounceListFragment> fragmentProvider;

  private final Provider<NotificationCTAIntent> notificationCTAIntentProvider;

  private NoticeAnnounceListModule_RouterFactory(
      NoticeAnnounceListModule module,
      Provider<NoticeAnnounceListFragment> fragmentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.notificationCTAIntentProvider = notificationCTAIntentProvider;
  }

  @Override
  public NoticeAnnounceListContract.Router get() {
    // Both providers are read on each call, fragment first, so the router receives whatever
    // instances they supply at that moment.
    return router(module, fragmentProvider.get(), notificationCTAIntentProvider.get());
  }

  public static NoticeAnnounceListModule_RouterFactory create(
      NoticeAnnounceListModule module,
      Provider<NoticeAnnounceListFragment> fragmentProvider,
      Provider<NotificationCTAIntent> notificationCTAIntentProvider) {
    return new NoticeAnnounceListModule_RouterFactory(module, fragmentProvider, notificationCTAIntentProvider);
  }

  public static NoticeAnnounceListContract.Router router(NoticeAnnounceListModule instance, NoticeAnnounceListFragment fragment,
      NotificationCTAIntent notificationCTAIntent) {
    // Throws NullPointerException when the module returns null, which keeps the Router binding
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, notificationCTAIntent));
  }
}
