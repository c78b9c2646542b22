/*
 * Supplies a LocationShareApiContract by handing a LocationShareApi to
 * LocationShareApiModule.provideLocationShareApiHelper. create only stores the module and the api
 * provider. get pulls one api from that provider and passes both to the static method. Code that
 * already holds an api can call the static method directly.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LocationShareApi;
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract;

public final class LocationShareApiModule_ProvideLocationShareApiHelperFactory implements Factory<LocationShareApiContract> {
  private final LocationShareApiModule module;

  private final Provider<LocationShareApi> apiProvider;

  private LocationShareApiModule_ProvideLocationShareApiHelperFactory(LocationShareApiModule module,
      Provider<LocationShareApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LocationShareApiContract get() {
    return provideLocationShareApiHelper(module, apiProvider.get());
  }

  public static LocationShareApiModule_ProvideLocationShareApiHelperFactory create(
      LocationShareApiModule module, Provider<LocationShareApi> apiProvider) {
    return new LocationShareApiModule_ProvideLocationShareApiHelperFactory(module, apiProvider);
  }

  public static LocationShareApiContract provideLocationShareApiHelper(
      LocationShareApiModule instance, LocationShareApi api) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationShareApiHelper(api));
  }
}
