/*
 * Wraps a ShareRouteApi into a ShareRouteContractor.ShareRouteApiHelperRepo through
 * ShareRouteApiModule.repository. The result has the type that
 * ShareRouteApiModule_ShareRouteApiHelperFactory takes as repositoryProvider, so it sits between
 * the API factory and the helper factory. Each get() resolves the api provider and calls the
 * module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ShareRouteApi;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;

public final class ShareRouteApiModule_RepositoryFactory implements Factory<ShareRouteContractor.ShareRouteApiHelperRepo> {
  private final ShareRouteApiModule module;

  private final Provider<ShareRouteApi> apiProvider;

  private ShareRouteApiModule_RepositoryFactory(ShareRouteApiModule module,
      Provider<ShareRouteApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShareRouteContractor.ShareRouteApiHelperRepo get() {
    return repository(module, apiProvider.get());
  }

  public static ShareRouteApiModule_RepositoryFactory create(ShareRouteApiModule module,
      Provider<ShareRouteApi> apiProvider) {
    return new ShareRouteApiModule_RepositoryFactory(module, apiProvider);
  }

  public static ShareRouteContractor.ShareRouteApiHelperRepo repository(ShareRouteApiModule module, ShareRouteApi api) {
    // Throws NullPointerException when module.repository returns null, so the helper factory never
    // receives a null repo from here.
    return Preconditions.checkNotNullFromProvides(module.repository(api));
  }
}
