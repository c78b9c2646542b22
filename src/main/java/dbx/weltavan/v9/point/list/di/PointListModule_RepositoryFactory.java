/*
 * Produces the point list repository by passing a point list API to the module's repository
 * method. get asks its API provider on each call. In the component that provider is cached, so
 * every repository shares one API.
 */
package dbx.weltavan.v9.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointListApi;
import dbx.weltavan.v9.point.list.data.PointListRepo;

public final class PointListModule_RepositoryFactory implements Factory<PointListRepo> {
  private final PointListModule module;

  private final Provider<PointListApi> apiProvider;

  private PointListModule_RepositoryFactory(PointListModule module,
      Provider<PointListApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PointListRepo get() {
    return repository(module, apiProvider.get());
  }

  public static PointListModule_RepositoryFactory create(PointListModule module,
      Provider<PointListApi> apiProvider) {
    return new PointListModule_RepositoryFactory(module, apiProvider);
  }

  public static PointListRepo repository(PointListModule instance, PointListApi api) {
    // Throws if the module's repository method returns null rather than passing it to the
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
