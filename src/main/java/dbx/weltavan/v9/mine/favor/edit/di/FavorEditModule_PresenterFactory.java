/*
 * Produces a FavorEditPresenter from a Context, a FavorEditInteractor and a FavorEditRouter by
 * calling FavorEditModule.presenter(). create() stores three providers, and get() draws one value
 * from each per call and passes them to the static presenter(). DaggerFavorEditComponent calls
 * presenter() directly with values it built itself.
 */
package dbx.weltavan.v9.mine.favor.edit.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.edit.FavorEditInteractor;
import dbx.weltavan.v9.mine.favor.edit.FavorEditPresenter;
import dbx.weltavan.v9.mine.favor.edit.FavorEditRouter;

public final class FavorEditModule_PresenterFactory implements Factory<FavorEditPresenter> {
  private final FavorEditModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<FavorEditInteractor> interactorProvider;

  private final Provider<FavorEditRouter> routerProvider;

  private FavorEditModule_PresenterFactory(FavorEditModule module,
      Provider<Context> provideContextProvider, Provider<FavorEditInteractor> interactorProvider,
      Provider<FavorEditRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public FavorEditPresenter get() {
    // Providers are read in argument order: context, then interactor, then router. Building the
    // interactor therefore finishes before the router is requested.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static FavorEditModule_PresenterFactory create(FavorEditModule module,
      Provider<Context> provideContextProvider, Provider<FavorEditInteractor> interactorProvider,
      Provider<FavorEditRouter> routerProvider) {
    return new FavorEditModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static FavorEditPresenter presenter(FavorEditModule instance, Context context,
      FavorEditInteractor interactor, FavorEditRouter router) {
    // A null presenter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
