/*
 * Supplies PromotionPresenter by passing a router and an interactor to the module's presenter
 * method. get() resolves both dependencies on every call and keeps no result itself.
 * DaggerPromotionComponent wraps this factory in DoubleCheck, which limits it to one presenter per
 * component.
 */
package dbx.weltavan.v9.ride_settings.promotion.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.promotion.PromotionContract;
import dbx.weltavan.v9.ride_settings.promotion.PromotionInteractor;
import dbx.weltavan.v9.ride_settings.promotion.PromotionPresenter;

public final class PromotionModule_PresenterFactory implements Factory<PromotionPresenter> {
  private final PromotionModule module;

  private final Provider<PromotionContract.Router> routerProvider;

  private final Provider<PromotionInteractor> interactorProvider;

  private PromotionModule_PresenterFactory(PromotionModule module,
      Provider<PromotionContract.Router> routerProvider,
      Provider<PromotionInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PromotionPresenter get() {
    // The router is fetched before the interactor. With the cached providers of
    // DaggerPromotionComponent, the first call therefore builds the router from the fragment
    // before it builds the API, repository and interactor chain.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PromotionModule_PresenterFactory create(PromotionModule module,
      Provider<PromotionContract.Router> routerProvider,
      Provider<PromotionInteractor> interactorProvider) {
    return new PromotionModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  /**
   * Lets a caller build a presenter from ready dependencies without a provider. A null from the
   * module throws NullPointerException here.
   */
  public static PromotionPresenter presenter(PromotionModule instance, PromotionContract.Router router,
      PromotionInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
