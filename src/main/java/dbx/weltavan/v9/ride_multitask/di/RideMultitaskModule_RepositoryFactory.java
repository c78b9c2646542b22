/*
 * Supplies the RideMultitaskRepo by passing a RideMultitaskApi to RideMultitaskModule.repository.
 * get() takes the API from its provider on each call. The component calls the static repository
 * method with an API it has just built.
 */
package dbx.weltavan.v9.ride_multitask.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.RideMultitaskApi;
import dbx.weltavan.v9.ride_multitask.data.RideMultitaskRepo;

import javax.inject.Provider;

public final class RideMultitaskModule_RepositoryFactory implements Factory<RideMultitaskRepo> {
  private final RideMultitaskModule module;

  private final Provider<RideMultitaskApi> apiProvider;

  public RideMultitaskModule_RepositoryFactory(RideMultitaskModule module,
      Provider<RideMultitaskApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RideMultitaskRepo get() {
    return repository(module, apiProvider.get());
  }

  public static RideMultitaskModule_RepositoryFactory create(RideMultitaskModule module,
      Provider<RideMultitaskApi> apiProvider) {
    return new RideMultitaskModule_RepositoryFactory(module, apiProvider);
  }

  public static RideMultitaskRepo repository(RideMultitaskModule instance, RideMultitaskApi api) {
    // A null returned by the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
