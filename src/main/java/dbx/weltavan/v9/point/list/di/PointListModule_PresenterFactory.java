/*
 * Creates the point list presenter from a router and an interactor by calling the module's
 * presenter method. get pulls both values from their providers, router first, and passes them to
 * the static presenter method. In the component both inputs and this factory are cached, so
 * repeated gets there return one presenter.
 */
package dbx.weltavan.v9.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.list.PointListContract;
import dbx.weltavan.v9.point.list.PointListInteractor;
import dbx.weltavan.v9.point.list.PointListPresenter;

public final class PointListModule_PresenterFactory implements Factory<PointListPresenter> {
  private final PointListModule module;

  private final Provider<PointListContract.Router> routerProvider;

  private final Provider<PointListInteractor> interactorProvider;

  private PointListModule_PresenterFactory(PointListModule module,
      Provider<PointListContract.Router> routerProvider,
      Provider<PointListInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointListPresenter get() {
    // Each get asks both providers again. Sharing a router or interactor depends on those
    // providers caching them.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PointListModule_PresenterFactory create(PointListModule module,
      Provider<PointListContract.Router> routerProvider,
      Provider<PointListInteractor> interactorProvider) {
    return new PointListModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static PointListPresenter presenter(PointListModule instance,
      PointListContract.Router router, PointListInteractor interactor) {
    // A null presenter from the module throws here, so inject never stores null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
