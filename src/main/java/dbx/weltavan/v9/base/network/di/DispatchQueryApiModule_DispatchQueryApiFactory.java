/*
 * Supplies a DispatchQueryApi by handing a Retrofit from its provider to the module's
 * dispatchQueryApi method. Every get() fetches the Retrofit and calls the module again, holding no
 * instance of its own.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DispatchQueryApi;

import retrofit2.Retrofit;

public final class DispatchQueryApiModule_DispatchQueryApiFactory implements Factory<DispatchQueryApi> {
  private final DispatchQueryApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DispatchQueryApiModule_DispatchQueryApiFactory(DispatchQueryApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispatchQueryApi get() {
    return dispatchQueryApi(module, retrofitProvider.get());
  }

  public static DispatchQueryApiModule_DispatchQueryApiFactory create(
      DispatchQueryApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DispatchQueryApiModule_DispatchQueryApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point for a caller that already holds a module and a Retrofit and needs no
   * factory object. A null from the module throws NullPointerException.
   */
  public static DispatchQueryApi dispatchQueryApi(DispatchQueryApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.dispatchQueryApi(retrofit));
  }
}
