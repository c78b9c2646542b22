/*
 * Builds the GpsAPI for the call-car map graph by passing a Retrofit from its provider into
 * CallCarMapModule.api on every get.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;

import retrofit2.Retrofit;

public final class CallCarMapModule_ApiFactory implements Factory<GpsAPI> {
  private final CallCarMapModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CallCarMapModule_ApiFactory(CallCarMapModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GpsAPI get() {
    // The Retrofit is fetched on each call, so the scoping of the Retrofit binding decides whether
    // calls share one instance.
    return api(module, retrofitProvider.get());
  }

  public static CallCarMapModule_ApiFactory create(CallCarMapModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CallCarMapModule_ApiFactory(module, retrofitProvider);
  }

  public static GpsAPI api(CallCarMapModule module, Retrofit retrofit) {
    // A null result from module.api fails here instead of surfacing later as a failed network
    // call.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
