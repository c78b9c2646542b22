/*
 * Supplies a DispatchOrderApi by handing a Retrofit from its provider to the module's
 * dispatchOrderApi method. Each get() asks the provider for a Retrofit and calls the module again,
 * so the factory itself keeps no instance between calls.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DispatchOrderApi;

import retrofit2.Retrofit;

public final class DispatchOrderApiModule_DispatchOrderApiFactory implements Factory<DispatchOrderApi> {
  private final DispatchOrderApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DispatchOrderApiModule_DispatchOrderApiFactory(DispatchOrderApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispatchOrderApi get() {
    // The Retrofit is fetched here at call time, not when the factory is built, so the provider is
    // not touched until an API is actually requested.
    return dispatchOrderApi(module, retrofitProvider.get());
  }

  public static DispatchOrderApiModule_DispatchOrderApiFactory create(DispatchOrderApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DispatchOrderApiModule_DispatchOrderApiFactory(module, retrofitProvider);
  }

  public static DispatchOrderApi dispatchOrderApi(DispatchOrderApiModule instance,
      Retrofit retrofit) {
    // A null return from the module method throws NullPointerException here instead of reaching
    // any dependent.
    return Preconditions.checkNotNullFromProvides(instance.dispatchOrderApi(retrofit));
  }
}
