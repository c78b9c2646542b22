/*
 * Produces a DeepLinkApi from a Retrofit instance through DeepLinkApiModule.deepLinkApi. The only
 * state is the module and the Retrofit provider given to create(). Each get() asks the provider
 * for a Retrofit and calls the module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DeepLinkApi;

import retrofit2.Retrofit;

public final class DeepLinkApiModule_DeepLinkApiFactory implements Factory<DeepLinkApi> {
  private final DeepLinkApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DeepLinkApiModule_DeepLinkApiFactory(DeepLinkApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeepLinkApi get() {
    return deepLinkApi(module, retrofitProvider.get());
  }

  public static DeepLinkApiModule_DeepLinkApiFactory create(DeepLinkApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DeepLinkApiModule_DeepLinkApiFactory(module, retrofitProvider);
  }

  /**
   * Rejects a null result from the module with an exception, so the graph never holds a null
   * DeepLinkApi.
   */
  public static DeepLinkApi deepLinkApi(DeepLinkApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.deepLinkApi(retrofit));
  }
}
