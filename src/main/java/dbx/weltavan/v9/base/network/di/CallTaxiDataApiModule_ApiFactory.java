/*
 * Creates a CallTaxiDataApi from a Retrofit. get takes the Retrofit from its provider, and the
 * static api helper passes it to CallTaxiDataApiModule's api method, turning a null result into an
 * exception.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;

import retrofit2.Retrofit;

public final class CallTaxiDataApiModule_ApiFactory implements Factory<CallTaxiDataApi> {
  private final CallTaxiDataApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CallTaxiDataApiModule_ApiFactory(CallTaxiDataApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallTaxiDataApi get() {
    return api(module, retrofitProvider.get());
  }

  public static CallTaxiDataApiModule_ApiFactory create(CallTaxiDataApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CallTaxiDataApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit. There is no caching, so each call
   * reaches the module.
   */
  public static CallTaxiDataApi api(CallTaxiDataApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
