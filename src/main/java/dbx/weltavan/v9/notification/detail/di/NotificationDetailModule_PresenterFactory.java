/*
 * Produces a NotificationDetailPresenter by passing a context, a NotificationDetailContract.Router
 * and a NotificationDetailInteractor to NotificationDetailModule.presenter. The three inputs are
 * providers resolved on each get(), so constructing this factory builds nothing. The component
 * wraps it in DoubleCheck, which makes its first get() the point at which the router and
 * interactor chain is built.
 */
package dbx.weltavan.v9.notification.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.detail.NotificationDetailContract;
import dbx.weltavan.v9.notification.detail.NotificationDetailInteractor;
import dbx.weltavan.v9.notification.detail.NotificationDetailPresenter;

public final class NotificationDetailModule_PresenterFactory implements Factory<NotificationDetailPresenter> {
  private final NotificationDetailModule module;

  /**
   * Provider of the Context passed to the module; in DaggerNotificationDetailComponent it reads
   * MainComponent.appContext() on each get().
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<NotificationDetailContract.Router> routerProvider;

  private final Provider<NotificationDetailInteractor> interactorProvider;

  private NotificationDetailModule_PresenterFactory(NotificationDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<NotificationDetailContract.Router> routerProvider,
      Provider<NotificationDetailInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationDetailPresenter get() {
    // Resolves the context, then the router, then the interactor, and passes all three to the
    // module in that order. A failure in any provider stops the presenter from being built.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static NotificationDetailModule_PresenterFactory create(NotificationDetailModule module,
      Provider<Context> provideContextProvider,
      Provider<NotificationDetailContract.Router> routerProvider,
      Provider<NotificationDetailInteractor> interactorProvider) {
    return new NotificationDetailModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static NotificationDetailPresenter presenter(NotificationDetailModule instance,
      Context context, NotificationDetailContract.Router router,
      NotificationDetailInteractor interactor) {
    // Rejects a null presenter with NullPointerException, so injectPresenter never receives null
    // from this path.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
