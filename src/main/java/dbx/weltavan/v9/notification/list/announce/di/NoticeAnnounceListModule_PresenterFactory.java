/*
 * Builds the announce-list presenter for Dagger by taking a context, a router and an interactor
 * from three providers and handing them to the module's presenter method. Each get call asks every
 * provider again and caches nothing itself, so whether the presenter is shared depends on how the
 * caller wraps this factory. The static presenter method lets a caller that already holds the
 * three values skip the providers, and it still rejects a null result from the module.
 */
package dbx.weltavan.v9.notification.list.announce.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListContract;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListInteractor;
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListPresenter;

public final class NoticeAnnounceListModule_PresenterFactory implements Factory<NoticeAnnounceListPresenter> {
  private final NoticeAnnounceListModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<NoticeAnnounceListContract.Router> routerProvider;

  private final Provider<NoticeAnnounceListInteractor> interactorProvider;

  private NoticeAnnounceListModule_PresenterFactory(
      NoticeAnnounceListModule module,
      Provider<Context> provideContextProvider,
      Provider<NoticeAnnounceListContract.Router> routerProvider,
      Provider<NoticeAnnounceListInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NoticeAnnounceListPresenter get() {
    // Providers are read in argument order (context, then router, then interactor), and each get
    // may build that dependency's own graph before the module method runs.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static NoticeAnnounceListModule_PresenterFactory create(
      NoticeAnnounceListModule module,
      Provider<Context> provideContextProvider,
      Provider<NoticeAnnounceListContract.Router> routerProvider,
      Provider<NoticeAnnounceListInteractor> interactorProvider) {
    return new NoticeAnnounceListModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static NoticeAnnounceListPresenter presenter(NoticeAnnounceListModule instance,
      Context context, NoticeAnnounceListContract.Router router, NoticeAnnounceListInteractor interactor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // binding can never hand a null presenter to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
