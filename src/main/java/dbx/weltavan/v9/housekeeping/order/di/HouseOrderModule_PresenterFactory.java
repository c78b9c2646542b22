/*
 * Wraps the module's presenter method for the order screen. As a Factory it holds providers for
 * the context, interactor and router and reads each one on every get(). The static presenter
 * method, which the component uses directly, takes values that are already built.
 */
package dbx.weltavan.v9.housekeeping.order.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.order.HouseOrderInteractor;
import dbx.weltavan.v9.housekeeping.order.HouseOrderPresenter;
import dbx.weltavan.v9.housekeeping.order.HouseOrderRouter;

public final class HouseOrderModule_PresenterFactory implements Factory<HouseOrderPresenter> {
  private final HouseOrderModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<HouseOrderInteractor> interactorProvider;

  private final Provider<HouseOrderRouter> routerProvider;

  private HouseOrderModule_PresenterFactory(HouseOrderModule module,
      Provider<Context> provideContextProvider,
      Provider<HouseOrderInteractor> interactorProvider,
      Provider<HouseOrderRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HouseOrderPresenter get() {
    // Providers are read left to right, context then interactor then router, and if one throws,
    // the rest are not called.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HouseOrderModule_PresenterFactory create(HouseOrderModule module,
      Provider<Context> provideContextProvider, Provider<HouseOrderInteractor> interactorProvider,
      Provider<HouseOrderRouter> routerProvider) {
    return new HouseOrderModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static HouseOrderPresenter presenter(HouseOrderModule instance, Context provideContext,
      HouseOrderInteractor interactor, HouseOrderRouter router) {
    // The module's result is checked here, so null becomes a NullPointerException instead of an
    // empty presenter field in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, interactor, router));
  }
}
