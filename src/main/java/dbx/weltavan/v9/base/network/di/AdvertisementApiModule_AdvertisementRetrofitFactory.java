/*
 * Supplies a Retrofit by calling the stored AdvertisementApiModule's advertisementRetrofit method.
 * The factory keeps no instance, so each get asks the module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AdvertisementApiModule_AdvertisementRetrofitFactory implements Factory<Retrofit> {
  private final AdvertisementApiModule module;

  private AdvertisementApiModule_AdvertisementRetrofitFactory(AdvertisementApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return advertisementRetrofit(module);
  }

  public static AdvertisementApiModule_AdvertisementRetrofitFactory create(
      AdvertisementApiModule module) {
    return new AdvertisementApiModule_AdvertisementRetrofitFactory(module);
  }

  /**
   * A null returned by the module becomes an exception here instead of being handed to the API
   * factory.
   */
  public static Retrofit advertisementRetrofit(AdvertisementApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.advertisementRetrofit());
  }
}
