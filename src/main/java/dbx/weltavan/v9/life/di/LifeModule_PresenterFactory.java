/*
 * Builds LifePresenter instances through LifeModule.presenter from a Context, a LifeInteractor and
 * a LifeRouter. get asks each of the three providers once per call, in context, interactor, router
 * order. The static presenter method skips providers entirely; DaggerLifeComponent uses it with
 * values it built itself.
 */
package dbx.weltavan.v9.life.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.life.LifeInteractor;
import dbx.weltavan.v9.life.LifePresenter;
import dbx.weltavan.v9.life.LifeRouter;

import javax.inject.Provider;

public final class LifeModule_PresenterFactory implements Factory<LifePresenter> {
  private final LifeModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<LifeInteractor> interactorProvider;

  private final Provider<LifeRouter> routerProvider;

  public LifeModule_PresenterFactory(LifeModule module, Provider<Context> provideContextProvider,
      Provider<LifeInteractor> interactorProvider, Provider<LifeRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LifePresenter get() {
    // Every get call asks all three providers again, so nothing is cached unless the providers
    // themselves cache.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static LifeModule_PresenterFactory create(LifeModule module,
      Provider<Context> provideContextProvider, Provider<LifeInteractor> interactorProvider,
      Provider<LifeRouter> routerProvider) {
    return new LifeModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static LifePresenter presenter(LifeModule instance, Context context,
      LifeInteractor interactor, LifeRouter router) {
    // A null presenter from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
