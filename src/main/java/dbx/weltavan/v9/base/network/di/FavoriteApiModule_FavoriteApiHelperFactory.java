/*
 * Builds a FavoriteApiContract by resolving a Context from appContextProvider and a FavoriteApi
 * from apiProvider on each get(), then passing both to the module's favoriteApiHelper. The static
 * method throws if the module returns null, so dependents never see a null helper.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.FavoriteApi;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;

public final class FavoriteApiModule_FavoriteApiHelperFactory implements Factory<FavoriteApiContract> {
  private final FavoriteApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<FavoriteApi> apiProvider;

  private FavoriteApiModule_FavoriteApiHelperFactory(FavoriteApiModule module,
      Provider<Context> appContextProvider, Provider<FavoriteApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteApiContract get() {
    // The Context is resolved before the API, matching favoriteApiHelper's parameter order and the
    // order create takes its providers.
    return favoriteApiHelper(module, appContextProvider.get(), apiProvider.get());
  }

  public static FavoriteApiModule_FavoriteApiHelperFactory create(FavoriteApiModule module,
      Provider<Context> appContextProvider, Provider<FavoriteApi> apiProvider) {
    return new FavoriteApiModule_FavoriteApiHelperFactory(module, appContextProvider, apiProvider);
  }

  public static FavoriteApiContract favoriteApiHelper(FavoriteApiModule instance, Context appContext,
      FavoriteApi api) {
    // A null helper from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.favoriteApiHelper(appContext, api));
  }
}
