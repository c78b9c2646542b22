/*
 * Creates the PointDetailPresenter from the screen's router and interactor. get() asks the router
 * provider first, then the interactor provider, and passes both to the module's presenter method.
 * In DaggerPointDetailComponent the router comes from the activity and the interactor from the
 * repository and API chain. This factory sits inside DoubleCheck there, so injection hands out one
 * presenter per component.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.detail.PointDetailContract;
import dbx.weltavan.v9.point.detail.PointDetailInteractor;
import dbx.weltavan.v9.point.detail.PointDetailPresenter;

public final class PointDetailModule_PresenterFactory implements Factory<PointDetailPresenter> {
  private final PointDetailModule module;

  private final Provider<PointDetailContract.Router> routerProvider;

  private final Provider<PointDetailInteractor> interactorProvider;

  private PointDetailModule_PresenterFactory(PointDetailModule module,
      Provider<PointDetailContract.Router> routerProvider,
      Provider<PointDetailInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointDetailPresenter get() {
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PointDetailModule_PresenterFactory create(PointDetailModule module,
      Provider<PointDetailContract.Router> routerProvider,
      Provider<PointDetailInteractor> interactorProvider) {
    return new PointDetailModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  /**
   * Rejects a null presenter with NullPointerException, so the component's inject path never sets
   * the activity field to null.
   */
  public static PointDetailPresenter presenter(PointDetailModule instance,
      PointDetailContract.Router router, PointDetailInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
