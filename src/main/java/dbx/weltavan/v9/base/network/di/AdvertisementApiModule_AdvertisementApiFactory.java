/*
 * Turns a Retrofit into an AdvertisementApi. get takes the advertisement Retrofit from its
 * provider, then the static helper passes it to the AdvertisementApiModule's advertisementApi
 * method and rejects a null result.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AdvertisementApi;

import retrofit2.Retrofit;

public final class AdvertisementApiModule_AdvertisementApiFactory implements Factory<AdvertisementApi> {
  private final AdvertisementApiModule module;

  /**
   * Has the same Retrofit type that AdvertisementApiModule_AdvertisementRetrofitFactory supplies.
   * Which binding actually feeds this provider is decided where create is called.
   */
  private final Provider<Retrofit> advertisementRetrofitProvider;

  private AdvertisementApiModule_AdvertisementApiFactory(AdvertisementApiModule module,
      Provider<Retrofit> advertisementRetrofitProvider) {
    this.module = module;
    this.advertisementRetrofitProvider = advertisementRetrofitProvider;
  }

  @Override
  public AdvertisementApi get() {
    return advertisementApi(module, advertisementRetrofitProvider.get());
  }

  public static AdvertisementApiModule_AdvertisementApiFactory create(AdvertisementApiModule module,
      Provider<Retrofit> advertisementRetrofitProvider) {
    return new AdvertisementApiModule_AdvertisementApiFactory(module, advertisementRetrofitProvider);
  }

  public static AdvertisementApi advertisementApi(AdvertisementApiModule instance,
      Retrofit advertisementRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.advertisementApi(advertisementRetrofit));
  }
}
