/*
 * Makes a CallCarMapRepo from a GpsAPI via FavorMapModule.repository. get pulls one GpsAPI from
 * its provider per call and passes it on, and a null result throws in checkNotNullFromProvides.
 * DaggerFavorMapComponent calls the static repository method with the result of a fresh gpsAPI()
 * call each time.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.car.CallCarMapRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_RepositoryFactory implements Factory<CallCarMapRepo> {
  private final FavorMapModule module;

  private final Provider<GpsAPI> apiProvider;

  private FavorMapModule_RepositoryFactory(FavorMapModule module, Provider<GpsAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CallCarMapRepo get() {
    return repository(module, apiProvider.get());
  }

  public static FavorMapModule_RepositoryFactory create(FavorMapModule module,
      Provider<GpsAPI> apiProvider) {
    return new FavorMapModule_RepositoryFactory(module, apiProvider);
  }

  public static CallCarMapRepo repository(FavorMapModule module, GpsAPI api) {
    return Preconditions.checkNotNullFromProvides(module.repository(api));
  }
}
