/*
 * Wraps the module's presenter method so it can be called either as a Factory holding three
 * providers or statically with ready values. get() pulls one context, one interactor and one
 * router from the providers on every call. It then passes them through the static presenter
 * method, which the component calls directly.
 */
package dbx.weltavan.v9.housekeeping.mine.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineInteractor;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMinePresenter;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineRouter;

public final class HousekeepingMineModule_PresenterFactory implements Factory<HousekeepingMinePresenter> {
  private final HousekeepingMineModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<HousekeepingMineInteractor> interactorProvider;

  private final Provider<HousekeepingMineRouter> routerProvider;

  private HousekeepingMineModule_PresenterFactory(HousekeepingMineModule module,
      Provider<Context> provideContextProvider,
      Provider<HousekeepingMineInteractor> interactorProvider,
      Provider<HousekeepingMineRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HousekeepingMinePresenter get() {
    // Providers are read in argument order: context, then interactor, then router, and a failure
    // in an earlier get() means the later providers are never asked.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HousekeepingMineModule_PresenterFactory create(HousekeepingMineModule module,
      Provider<Context> provideContextProvider,
      Provider<HousekeepingMineInteractor> interactorProvider,
      Provider<HousekeepingMineRouter> routerProvider) {
    return new HousekeepingMineModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static HousekeepingMinePresenter presenter(HousekeepingMineModule instance, Context provideContext, HousekeepingMineInteractor interactor, HousekeepingMineRouter router) {
    // A null presenter from the module becomes a NullPointerException here rather than reaching
    // the fragment's field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, interactor, router));
  }
}
