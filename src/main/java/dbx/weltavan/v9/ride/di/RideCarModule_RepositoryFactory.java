/*
 * Supplies RideCarRepo to Dagger through RideCarModule.repository, fed by a DispatchAPI taken from
 * the provider, so construction is left to the module method rather than the RideCarRepo
 * constructor. Each get() resolves the API and calls the module again.
 */
package dbx.weltavan.v9.ride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.DispatchAPI;
import dbx.weltavan.v9.ride.data.RideCarRepo;

import javax.inject.Provider;

public final class RideCarModule_RepositoryFactory implements Factory<RideCarRepo> {
  private final RideCarModule module;

  private final Provider<DispatchAPI> apiProvider;

  public RideCarModule_RepositoryFactory(RideCarModule module, Provider<DispatchAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RideCarRepo get() {
    return repository(module, apiProvider.get());
  }

  public static RideCarModule_RepositoryFactory create(
      RideCarModule module, Provider<DispatchAPI> apiProvider) {
    return new RideCarModule_RepositoryFactory(module, apiProvider);
  }

  public static RideCarRepo repository(RideCarModule module, DispatchAPI api) {
    // NullPointerException is thrown if module.repository returns null.
    return Preconditions.checkNotNullFromProvides(module.repository(api));
  }
}
