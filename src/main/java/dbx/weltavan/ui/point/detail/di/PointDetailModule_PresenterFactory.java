/*
 * Supplies a PointDetailPresenter through the module's presenter method, using a router and an
 * interactor that each come from their own provider. Every get call reads both providers and calls
 * the module anew, so caching is left to whatever wraps this factory.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.detail.PointDetailContract;
import dbx.weltavan.ui.point.detail.PointDetailInteractor;
import dbx.weltavan.ui.point.detail.PointDetailPresenter;

import javax.inject.Provider;

public final class PointDetailModule_PresenterFactory implements Factory<PointDetailPresenter> {
  private final PointDetailModule module;

  private final Provider<PointDetailContract.Router> routerProvider;

  private final Provider<PointDetailInteractor> interactorProvider;

  public PointDetailModule_PresenterFactory(
      PointDetailModule module,
      Provider<PointDetailContract.Router> routerProvider,
      Provider<PointDetailInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointDetailPresenter get() {
    // Arguments are evaluated left to right, so the router is obtained before the interactor. With
    // lazy providers, that order decides which dependency chain is built first.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PointDetailModule_PresenterFactory create(
      PointDetailModule module,
      Provider<PointDetailContract.Router> routerProvider,
      Provider<PointDetailInteractor> interactorProvider) {
    return new PointDetailModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  /**
   * A null presenter from the module throws NullPointerException instead of reaching the activity.
   */
  public static PointDetailPresenter presenter(
      PointDetailModule instance,
      PointDetailContract.Router router,
      PointDetailInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.presenter(router, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
