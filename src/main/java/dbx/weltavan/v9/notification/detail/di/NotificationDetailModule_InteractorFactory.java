/*
 * Produces a NotificationDetailInteractor by passing a context, a PushListPrefsHelper and an
 * AnnouncementApiContract to NotificationDetailModule.interactor. The factory holds providers
 * rather than values, and resolves all three on each get() before calling the module. No caching
 * happens here; the component wraps this factory in DoubleCheck when it needs a single interactor.
 */
package dbx.weltavan.v9.notification.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract;
import dbx.weltavan.v9.notification.detail.NotificationDetailInteractor;
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper;

public final class NotificationDetailModule_InteractorFactory implements Factory<NotificationDetailInteractor> {
  private final NotificationDetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushListPrefsHelper> pushListPrefsHelperProvider;

  /**
   * The provider of the announcement API helper; DaggerNotificationDetailComponent passes an
   * unscoped one, so each get() here builds a new helper.
   */
  private final Provider<AnnouncementApiContract> announceHelperProvider;

  private NotificationDetailModule_InteractorFactory(NotificationDetailModule module,
      Provider<Context> contextProvider,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider,
      Provider<AnnouncementApiContract> announceHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushListPrefsHelperProvider = pushListPrefsHelperProvider;
    this.announceHelperProvider = announceHelperProvider;
  }

  @Override
  public NotificationDetailInteractor get() {
    // Each get() resolves all three providers before the module call. Whether those are new
    // objects depends on the providers: in DaggerNotificationDetailComponent the prefs helper is
    // cached, while the context is re-read from MainComponent.
    return interactor(module, contextProvider.get(), pushListPrefsHelperProvider.get(), announceHelperProvider.get());
  }

  public static NotificationDetailModule_InteractorFactory create(NotificationDetailModule module,
      Provider<Context> contextProvider,
      Provider<PushListPrefsHelper> pushListPrefsHelperProvider,
      Provider<AnnouncementApiContract> announceHelperProvider) {
    return new NotificationDetailModule_InteractorFactory(module, contextProvider, pushListPrefsHelperProvider, announceHelperProvider);
  }

  public static NotificationDetailInteractor interactor(NotificationDetailModule instance,
      Context context, PushListPrefsHelper pushListPrefsHelper,
      AnnouncementApiContract announceHelper) {
    // The static form lets callers that already hold the three values skip the providers. A null
    // interactor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, pushListPrefsHelper, announceHelper));
  }
}
