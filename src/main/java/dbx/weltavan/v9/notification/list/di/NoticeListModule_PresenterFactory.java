/*
 * Builds the notice-list presenter from a context, a router and an interactor, each read from its
 * provider when get runs and passed to the module's presenter method. The component supplies the
 * context through its AppContextProvider and the other two through single-instance DoubleCheck
 * providers, so repeated calls reuse those two while this factory itself caches nothing.
 */
package dbx.weltavan.v9.notification.list.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.notification.list.NoticeListContract;
import dbx.weltavan.v9.notification.list.NoticeListInteractor;
import dbx.weltavan.v9.notification.list.NoticeListPresenter;

public final class NoticeListModule_PresenterFactory implements Factory<NoticeListPresenter> {
  private final NoticeListModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<NoticeListContract.Router> routerProvider;

  private final Provider<NoticeListInteractor> interactorProvider;

  private NoticeListModule_PresenterFactory(
      NoticeListModule module,
      Provider<Context> provideContextProvider,
      Provider<NoticeListContract.Router> routerProvider,
      Provider<NoticeListInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NoticeListPresenter get() {
    // Provider order fixes construction order: context, then router, then interactor.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static NoticeListModule_PresenterFactory create(
      NoticeListModule module,
      Provider<Context> provideContextProvider,
      Provider<NoticeListContract.Router> routerProvider,
      Provider<NoticeListInteractor> interactorProvider) {
    return new NoticeListModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static NoticeListPresenter presenter(NoticeListModule instance, Context context,
      NoticeListContract.Router router, NoticeListInteractor interactor) {
    // A null presenter from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
