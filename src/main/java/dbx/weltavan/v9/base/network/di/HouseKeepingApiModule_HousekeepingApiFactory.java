/*
 * Supplies a HousekeepingApi by passing the Retrofit from housekeepingGsonRetrofitProvider to the
 * module's housekeepingApi method. The module is called again on each get(), and no instance is
 * kept in the factory.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.HousekeepingApi;

import retrofit2.Retrofit;

public final class HouseKeepingApiModule_HousekeepingApiFactory implements Factory<HousekeepingApi> {
  private final HouseKeepingApiModule module;

  /**
   * This is the only Retrofit source; which Retrofit it yields depends entirely on the provider
   * passed to create.
   */
  private final Provider<Retrofit> housekeepingGsonRetrofitProvider;

  private HouseKeepingApiModule_HousekeepingApiFactory(HouseKeepingApiModule module,
      Provider<Retrofit> housekeepingGsonRetrofitProvider) {
    this.module = module;
    this.housekeepingGsonRetrofitProvider = housekeepingGsonRetrofitProvider;
  }

  @Override
  public HousekeepingApi get() {
    return housekeepingApi(module, housekeepingGsonRetrofitProvider.get());
  }

  public static HouseKeepingApiModule_HousekeepingApiFactory create(HouseKeepingApiModule module,
      Provider<Retrofit> housekeepingGsonRetrofitProvider) {
    return new HouseKeepingApiModule_HousekeepingApiFactory(module, housekeepingGsonRetrofitProvider);
  }

  public static HousekeepingApi housekeepingApi(HouseKeepingApiModule instance,
      Retrofit housekeepingGsonRetrofit) {
    // A null HousekeepingApi from the module throws NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.housekeepingApi(housekeepingGsonRetrofit));
  }
}
