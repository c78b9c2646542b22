/*
 * Produces a FavorEditInteractor from a Context and a FavoriteApiContract through
 * FavorEditModule.interactor(). create() keeps the two providers, and on every call get() reads
 * one value from each, context first, and forwards them to the static interactor().
 * DaggerFavorEditComponent skips the providers and calls interactor() directly with the app
 * context and a freshly built contract.
 */
package dbx.weltavan.v9.mine.favor.edit.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.mine.favor.edit.FavorEditInteractor;

public final class FavorEditModule_InteractorFactory implements Factory<FavorEditInteractor> {
  private final FavorEditModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider;

  private FavorEditModule_InteractorFactory(FavorEditModule module,
      Provider<Context> provideContextProvider,
      Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.myFavoriteAddrApiHelperProvider = myFavoriteAddrApiHelperProvider;
  }

  @Override
  public FavorEditInteractor get() {
    // Each call pulls new values from both providers, so whether the context or contract is shared
    // depends entirely on what those providers return.
    return interactor(module, provideContextProvider.get(), myFavoriteAddrApiHelperProvider.get());
  }

  public static FavorEditModule_InteractorFactory create(FavorEditModule module,
      Provider<Context> provideContextProvider,
      Provider<FavoriteApiContract> myFavoriteAddrApiHelperProvider) {
    return new FavorEditModule_InteractorFactory(module, provideContextProvider, myFavoriteAddrApiHelperProvider);
  }

  public static FavorEditInteractor interactor(FavorEditModule instance, Context context,
      FavoriteApiContract myFavoriteAddrApiHelper) {
    // A null interactor from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, myFavoriteAddrApiHelper));
  }
}
