/*
 * Builds the PointDetailRepo around a PointDetailApi: each get() takes the API from its provider
 * and calls the module's repository method. The component memoizes both this factory and the API
 * provider, so the repository and its API are created once per component.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointDetailApi;
import dbx.weltavan.v9.point.detail.data.PointDetailRepo;

public final class PointDetailModule_RepositoryFactory implements Factory<PointDetailRepo> {
  private final PointDetailModule module;

  private final Provider<PointDetailApi> apiProvider;

  private PointDetailModule_RepositoryFactory(PointDetailModule module,
      Provider<PointDetailApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PointDetailRepo get() {
    return repository(module, apiProvider.get());
  }

  public static PointDetailModule_RepositoryFactory create(PointDetailModule module,
      Provider<PointDetailApi> apiProvider) {
    return new PointDetailModule_RepositoryFactory(module, apiProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static PointDetailRepo repository(PointDetailModule instance, PointDetailApi api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
