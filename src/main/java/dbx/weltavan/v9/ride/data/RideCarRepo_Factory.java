/*
 * Builds RideCarRepo instances by taking a DispatchAPI from the held provider and passing it
 * straight to the RideCarRepo constructor; the factory keeps no instance, so each get() call
 * constructs a new repository.
 */
package dbx.weltavan.v9.ride.data;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.network.api.DispatchAPI;

import javax.inject.Provider;

public final class RideCarRepo_Factory implements Factory<RideCarRepo> {
  private final Provider<DispatchAPI> apiProvider;

  public RideCarRepo_Factory(Provider<DispatchAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RideCarRepo get() {
    return newInstance(apiProvider.get());
  }

  public static RideCarRepo_Factory create(Provider<DispatchAPI> apiProvider) {
    return new RideCarRepo_Factory(apiProvider);
  }

  public static RideCarRepo newInstance(DispatchAPI api) {
    return new RideCarRepo(api);
  }
}
