/*
 * Produces LoadingApiContract by giving a LoadingApi to LoadingApiModule.loadingApiHelper. create
 * captures the module and the api provider. Each get() resolves the api and calls the static
 * loadingApiHelper, which throws when the module returns null. Whether helpers share an api
 * depends on that provider.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LoadingApi;
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract;

public final class LoadingApiModule_LoadingApiHelperFactory implements Factory<LoadingApiContract> {
  private final LoadingApiModule module;

  private final Provider<LoadingApi> loadingApiProvider;

  private LoadingApiModule_LoadingApiHelperFactory(LoadingApiModule module,
      Provider<LoadingApi> loadingApiProvider) {
    this.module = module;
    this.loadingApiProvider = loadingApiProvider;
  }

  @Override
  public LoadingApiContract get() {
    // The api provider is queried every time, and this class caches nothing.
    return loadingApiHelper(module, loadingApiProvider.get());
  }

  public static LoadingApiModule_LoadingApiHelperFactory create(LoadingApiModule module,
      Provider<LoadingApi> loadingApiProvider) {
    return new LoadingApiModule_LoadingApiHelperFactory(module, loadingApiProvider);
  }

  public static LoadingApiContract loadingApiHelper(LoadingApiModule instance, LoadingApi api) {
    // checkNotNullFromProvides converts a null helper from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loadingApiHelper(api));
  }
}
