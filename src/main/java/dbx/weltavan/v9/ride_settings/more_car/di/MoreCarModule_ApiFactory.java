/*
 * Creates the MoreCarApi by passing a Retrofit instance, read from its provider on each get call,
 * to the module's api method. Nothing is cached in this class, so repeated get calls may produce
 * separate API objects unless the provider is wrapped.
 */
package dbx.weltavan.v9.ride_settings.more_car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.more_car.api.MoreCarApi;

import retrofit2.Retrofit;

public final class MoreCarModule_ApiFactory implements Factory<MoreCarApi> {
  private final MoreCarModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MoreCarModule_ApiFactory(MoreCarModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MoreCarApi get() {
    return api(module, retrofitProvider.get());
  }

  public static MoreCarModule_ApiFactory create(MoreCarModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MoreCarModule_ApiFactory(module, retrofitProvider);
  }

  public static MoreCarApi api(MoreCarModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException, so callers never hold a null
    // API.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
