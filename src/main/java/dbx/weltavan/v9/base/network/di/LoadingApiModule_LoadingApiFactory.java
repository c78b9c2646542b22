/*
 * Supplies LoadingApi by handing Retrofit to LoadingApiModule.loadingApi. create stores the module
 * and Retrofit provider. Each get() resolves Retrofit and routes it through the static loadingApi,
 * whose null check makes a null module result throw.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LoadingApi;

import retrofit2.Retrofit;

public final class LoadingApiModule_LoadingApiFactory implements Factory<LoadingApi> {
  private final LoadingApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LoadingApiModule_LoadingApiFactory(LoadingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoadingApi get() {
    // No LoadingApi is kept here, so each call fetches Retrofit and invokes the module again.
    return loadingApi(module, retrofitProvider.get());
  }

  public static LoadingApiModule_LoadingApiFactory create(LoadingApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LoadingApiModule_LoadingApiFactory(module, retrofitProvider);
  }

  public static LoadingApi loadingApi(LoadingApiModule instance, Retrofit retrofit) {
    // Callers holding the module and a Retrofit can use this method directly, with the same null
    // check as get.
    return Preconditions.checkNotNullFromProvides(instance.loadingApi(retrofit));
  }
}
