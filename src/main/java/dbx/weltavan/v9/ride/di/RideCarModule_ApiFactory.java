/*
 * Supplies DispatchAPI to Dagger by asking the Retrofit provider for an instance and handing it to
 * RideCarModule.api. Nothing is cached here, so each get() call repeats both the Retrofit lookup
 * and the module call.
 */
package dbx.weltavan.v9.ride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.DispatchAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RideCarModule_ApiFactory implements Factory<DispatchAPI> {
  private final RideCarModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RideCarModule_ApiFactory(RideCarModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispatchAPI get() {
    return api(module, retrofitProvider.get());
  }

  public static RideCarModule_ApiFactory create(
      RideCarModule module, Provider<Retrofit> retrofitProvider) {
    return new RideCarModule_ApiFactory(module, retrofitProvider);
  }

  public static DispatchAPI api(RideCarModule module, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if module.api returns null, so no
    // caller ever receives a null DispatchAPI through this path.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
