/*
 * Produces a RideOptionRepo by passing the RideOptionApi from the given provider to
 * RideOptionModule.repository, fetching the API again on each get.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.RideOptionApi;
import dbx.weltavan.v9.ride_settings.ride_option.data.RideOptionRepo;

public final class RideOptionModule_RepositoryFactory implements Factory<RideOptionRepo> {
  private final RideOptionModule module;

  private final Provider<RideOptionApi> apiProvider;

  private RideOptionModule_RepositoryFactory(RideOptionModule module,
      Provider<RideOptionApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RideOptionRepo get() {
    // Each call invokes the module method again; the component caches the result by wrapping this
    // factory.
    return repository(module, apiProvider.get());
  }

  public static RideOptionModule_RepositoryFactory create(RideOptionModule module,
      Provider<RideOptionApi> apiProvider) {
    return new RideOptionModule_RepositoryFactory(module, apiProvider);
  }

  public static RideOptionRepo repository(RideOptionModule instance, RideOptionApi api) {
    // A null returned by the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
