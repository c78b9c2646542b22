/*
 * Wraps HouseConfirmModule.presenter as a Factory whose inputs are the app Context, the interactor
 * and the router, each supplied by its own provider. get() resolves all three at call time and
 * delegates to the static presenter(). DaggerHouseConfirmComponent also calls presenter()
 * directly, passing values it has built itself.
 */
package dbx.weltavan.v9.housekeeping.confirm.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmInteractor;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmPresenter;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmRouter;

public final class HouseConfirmModule_PresenterFactory implements Factory<HouseConfirmPresenter> {
  private final HouseConfirmModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<HouseConfirmInteractor> interactorProvider;

  private final Provider<HouseConfirmRouter> routerProvider;

  private HouseConfirmModule_PresenterFactory(HouseConfirmModule module,
      Provider<Context> provideContextProvider, Provider<HouseConfirmInteractor> interactorProvider,
      Provider<HouseConfirmRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HouseConfirmPresenter get() {
    // Java evaluates the arguments left to right, so the context is obtained before the interactor
    // and then the router are requested.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HouseConfirmModule_PresenterFactory create(HouseConfirmModule module,
      Provider<Context> provideContextProvider, Provider<HouseConfirmInteractor> interactorProvider,
      Provider<HouseConfirmRouter> routerProvider) {
    return new HouseConfirmModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static HouseConfirmPresenter presenter(HouseConfirmModule instance, Context context,
      HouseConfirmInteractor interactor, HouseConfirmRouter router) {
    // A null from the module method becomes an exception here, so an injected presenter is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
