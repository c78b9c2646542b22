/*
 * Builds a CallCarMapRepo from a GpsAPI, taking the API from its provider on each get and passing
 * it to CallCarMapModule.repository.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.car.CallCarMapRepo;

public final class CallCarMapModule_RepositoryFactory implements Factory<CallCarMapRepo> {
  private final CallCarMapModule module;

  /**
   * Provider of the GpsAPI network interface that the repository is built on.
   */
  private final Provider<GpsAPI> apiProvider;

  private CallCarMapModule_RepositoryFactory(CallCarMapModule module, Provider<GpsAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CallCarMapRepo get() {
    return repository(module, apiProvider.get());
  }

  public static CallCarMapModule_RepositoryFactory create(CallCarMapModule module,
      Provider<GpsAPI> apiProvider) {
    return new CallCarMapModule_RepositoryFactory(module, apiProvider);
  }

  public static CallCarMapRepo repository(CallCarMapModule module, GpsAPI api) {
    // A null repository from the module makes this throw instead of returning.
    return Preconditions.checkNotNullFromProvides(module.repository(api));
  }
}
