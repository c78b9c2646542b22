/*
 * Produces a FavorListV9Presenter from a Context, a FavorListV9Interactor and a FavorListV9Router
 * by calling FavorV9Module.presenter(). create() stores three providers, and get() draws one value
 * from each on every call and hands them to the static presenter(). DaggerFavorListV9Component
 * calls presenter() directly with values it built itself.
 */
package dbx.weltavan.v9.mine.favor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.favor.list.FavorListV9Interactor;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Presenter;
import dbx.weltavan.v9.mine.favor.list.FavorListV9Router;

public final class FavorV9Module_PresenterFactory implements Factory<FavorListV9Presenter> {
  private final FavorV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<FavorListV9Interactor> interactorListProvider;

  private final Provider<FavorListV9Router> routerListProvider;

  private FavorV9Module_PresenterFactory(FavorV9Module module,
      Provider<Context> provideContextProvider,
      Provider<FavorListV9Interactor> interactorListProvider,
      Provider<FavorListV9Router> routerListProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorListProvider = interactorListProvider;
    this.routerListProvider = routerListProvider;
  }

  @Override
  public FavorListV9Presenter get() {
    // Providers are queried in argument order: context, then interactor, then router. Anything
    // building the interactor does therefore happens before the router exists.
    return presenter(module, provideContextProvider.get(), interactorListProvider.get(), routerListProvider.get());
  }

  public static FavorV9Module_PresenterFactory create(FavorV9Module module,
      Provider<Context> provideContextProvider,
      Provider<FavorListV9Interactor> interactorListProvider,
      Provider<FavorListV9Router> routerListProvider) {
    return new FavorV9Module_PresenterFactory(module, provideContextProvider, interactorListProvider, routerListProvider);
  }

  public static FavorListV9Presenter presenter(FavorV9Module instance, Context context,
      FavorListV9Interactor interactor, FavorListV9Router router) {
    // A null presenter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
