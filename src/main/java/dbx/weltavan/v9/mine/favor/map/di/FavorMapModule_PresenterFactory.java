/*
 * Builds FavorMapPresenter through FavorMapModule.presenter from a Context, an interactor and a
 * router. get reads the three providers in that order on each call, so a single get can trigger
 * building a whole interactor and router. The module's result is null-checked by
 * checkNotNullFromProvides.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.map.FavorMapInteractor;
import dbx.weltavan.v9.mine.favor.map.FavorMapPresenter;
import dbx.weltavan.v9.mine.favor.map.FavorMapRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_PresenterFactory implements Factory<FavorMapPresenter> {
  private final FavorMapModule module;

  // Source of the Context. DaggerFavorMapComponent instead passes the app context from the main
  // component, null-checked there.
  private final Provider<Context> provideContextProvider;

  private final Provider<FavorMapInteractor> interactorProvider;

  private final Provider<FavorMapRouter> routerProvider;

  private FavorMapModule_PresenterFactory(FavorMapModule module,
      Provider<Context> provideContextProvider, Provider<FavorMapInteractor> interactorProvider,
      Provider<FavorMapRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public FavorMapPresenter get() {
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static FavorMapModule_PresenterFactory create(FavorMapModule module,
      Provider<Context> provideContextProvider, Provider<FavorMapInteractor> interactorProvider,
      Provider<FavorMapRouter> routerProvider) {
    return new FavorMapModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  // Static entry used by DaggerFavorMapComponent. The argument order context, interactor, router
  // must match module.presenter.
  public static FavorMapPresenter presenter(FavorMapModule module, Context context,
      FavorMapInteractor interactor, FavorMapRouter router) {
    return Preconditions.checkNotNullFromProvides(module.presenter(context, interactor, router));
  }
}
