/*
 * Provides a DispatchCancelApi, built from a Retrofit by
 * DispatchCancelApiModule.dispatchCancelApi. The factory holds just the module and the Retrofit
 * provider. Every get() fetches a Retrofit and calls the module again, leaving reuse of the API to
 * whatever wraps this factory.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DispatchCancelApi;

import retrofit2.Retrofit;

public final class DispatchCancelApiModule_DispatchCancelApiFactory implements Factory<DispatchCancelApi> {
  private final DispatchCancelApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DispatchCancelApiModule_DispatchCancelApiFactory(DispatchCancelApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispatchCancelApi get() {
    return dispatchCancelApi(module, retrofitProvider.get());
  }

  public static DispatchCancelApiModule_DispatchCancelApiFactory create(
      DispatchCancelApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DispatchCancelApiModule_DispatchCancelApiFactory(module, retrofitProvider);
  }

  /**
   * A null from dispatchCancelApi is turned into an exception, so callers never see a null API.
   */
  public static DispatchCancelApi dispatchCancelApi(DispatchCancelApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.dispatchCancelApi(retrofit));
  }
}
