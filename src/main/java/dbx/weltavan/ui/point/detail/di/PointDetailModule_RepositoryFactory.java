/*
 * Supplies a PointDetailRepo by passing the api from its provider to the module's repository
 * method. Each get reads the provider again and calls the module again, so repeated calls can
 * yield distinct repositories unless a caching wrapper sits around this factory.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.detail.api.PointDetailApi;
import dbx.weltavan.ui.point.detail.data.PointDetailRepo;

import javax.inject.Provider;

public final class PointDetailModule_RepositoryFactory implements Factory<PointDetailRepo> {
  private final PointDetailModule module;

  private final Provider<PointDetailApi> apiProvider;

  public PointDetailModule_RepositoryFactory(
      PointDetailModule module, Provider<PointDetailApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PointDetailRepo get() {
    return repository(module, apiProvider.get());
  }

  public static PointDetailModule_RepositoryFactory create(
      PointDetailModule module, Provider<PointDetailApi> apiProvider) {
    return new PointDetailModule_RepositoryFactory(module, apiProvider);
  }

  /**
   * Static entry point for callers that already hold an api; a null result fails fast with
   * NullPointerException.
   */
  public static PointDetailRepo repository(PointDetailModule instance, PointDetailApi api) {
    return Preconditions.checkNotNull(
        instance.repository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
