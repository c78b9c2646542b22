/*
 * Turns a Retrofit into the GpsAPI returned by FavorMapModule.api, and the result is null-checked
 * with checkNotNullFromProvides. get takes a Retrofit from its provider on each call.
 * DaggerFavorMapComponent skips the provider and passes a Retrofit from its HttpModule straight to
 * the static api method.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_ApiFactory implements Factory<GpsAPI> {
  private final FavorMapModule module;

  private final Provider<Retrofit> retrofitProvider;

  private FavorMapModule_ApiFactory(FavorMapModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GpsAPI get() {
    return api(module, retrofitProvider.get());
  }

  public static FavorMapModule_ApiFactory create(FavorMapModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FavorMapModule_ApiFactory(module, retrofitProvider);
  }

  public static GpsAPI api(FavorMapModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
