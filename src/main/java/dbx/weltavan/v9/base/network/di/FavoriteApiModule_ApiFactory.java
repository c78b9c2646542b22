/*
 * Supplies a FavoriteApi by handing a Retrofit from its provider to the module's api method. Each
 * get() resolves the Retrofit and calls the module again, keeping nothing between calls.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.FavoriteApi;

import retrofit2.Retrofit;

public final class FavoriteApiModule_ApiFactory implements Factory<FavoriteApi> {
  private final FavoriteApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private FavoriteApiModule_ApiFactory(FavoriteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteApi get() {
    return api(module, retrofitProvider.get());
  }

  public static FavoriteApiModule_ApiFactory create(FavoriteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FavoriteApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for a caller with the module and a Retrofit in hand. A null result from the module
   * throws instead of being returned.
   */
  public static FavoriteApi api(FavoriteApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
