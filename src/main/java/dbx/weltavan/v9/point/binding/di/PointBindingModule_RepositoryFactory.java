/*
 * Supplies a PointBindingRepo by passing the API from its provider to the module's repository
 * method. This places the repository between the API and the interactor in the component's chain.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointBindingApi;
import dbx.weltavan.v9.point.binding.data.PointBindingRepo;

public final class PointBindingModule_RepositoryFactory implements Factory<PointBindingRepo> {
  private final PointBindingModule module;

  private final Provider<PointBindingApi> apiProvider;

  private PointBindingModule_RepositoryFactory(PointBindingModule module,
      Provider<PointBindingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PointBindingRepo get() {
    // Each get() asks the API provider again. In the component that provider is cached, so each
    // repository built there uses the same API instance.
    return repository(module, apiProvider.get());
  }

  public static PointBindingModule_RepositoryFactory create(PointBindingModule module,
      Provider<PointBindingApi> apiProvider) {
    return new PointBindingModule_RepositoryFactory(module, apiProvider);
  }

  public static PointBindingRepo repository(PointBindingModule instance, PointBindingApi api) {
    // The module must not return null, or this call throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
