/*
 * Supplies a ShareRouteApi by resolving a Retrofit and passing it to ShareRouteApiModule.api. The
 * result has the type that ShareRouteApiModule_RepositoryFactory expects through its apiProvider.
 * This makes it the first step of the share-route chain.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ShareRouteApi;

import retrofit2.Retrofit;

public final class ShareRouteApiModule_ApiFactory implements Factory<ShareRouteApi> {
  private final ShareRouteApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ShareRouteApiModule_ApiFactory(ShareRouteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShareRouteApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ShareRouteApiModule_ApiFactory create(ShareRouteApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ShareRouteApiModule_ApiFactory(module, retrofitProvider);
  }

  public static ShareRouteApi api(ShareRouteApiModule module, Retrofit retrofit) {
    // A null from module.api raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
