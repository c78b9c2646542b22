/*
 * Supplies the RideMultitaskApi by passing a Retrofit to RideMultitaskModule.api. The component
 * calls the static api method directly with a Retrofit fresh from HttpModule. get() does the same
 * with a Retrofit from the provider given at construction.
 */
package dbx.weltavan.v9.ride_multitask.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.RideMultitaskApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RideMultitaskModule_ApiFactory implements Factory<RideMultitaskApi> {
  private final RideMultitaskModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RideMultitaskModule_ApiFactory(RideMultitaskModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RideMultitaskApi get() {
    return api(module, retrofitProvider.get());
  }

  public static RideMultitaskModule_ApiFactory create(RideMultitaskModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RideMultitaskModule_ApiFactory(module, retrofitProvider);
  }

  public static RideMultitaskApi api(RideMultitaskModule instance, Retrofit retrofit) {
    // A null returned by the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
