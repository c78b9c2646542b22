/*
 * Produces a RideOptionApi by passing a Retrofit from the given provider to RideOptionModule.api,
 * asking that provider again on every get.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.RideOptionApi;

import retrofit2.Retrofit;

public final class RideOptionModule_ApiFactory implements Factory<RideOptionApi> {
  private final RideOptionModule module;

  private final Provider<Retrofit> retrofitProvider;

  private RideOptionModule_ApiFactory(RideOptionModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RideOptionApi get() {
    return api(module, retrofitProvider.get());
  }

  public static RideOptionModule_ApiFactory create(RideOptionModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RideOptionModule_ApiFactory(module, retrofitProvider);
  }

  public static RideOptionApi api(RideOptionModule instance, Retrofit retrofit) {
    // A null from the module method throws NullPointerException instead of reaching callers, so
    // whatever consumes the API never receives null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
