/*
 * Supplies LocationShareApi by passing Retrofit to LocationShareApiModule.provideLocationShareApi.
 * create records the module and Retrofit provider. Each get() resolves a Retrofit and delegates to
 * the static provideLocationShareApi, which rejects a null module result with an exception.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LocationShareApi;

import retrofit2.Retrofit;

public final class LocationShareApiModule_ProvideLocationShareApiFactory implements Factory<LocationShareApi> {
  private final LocationShareApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LocationShareApiModule_ProvideLocationShareApiFactory(LocationShareApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationShareApi get() {
    // Because this class stores no api, every get() triggers a fresh Retrofit lookup and a fresh
    // module call.
    return provideLocationShareApi(module, retrofitProvider.get());
  }

  public static LocationShareApiModule_ProvideLocationShareApiFactory create(
      LocationShareApiModule module, Provider<Retrofit> retrofitProvider) {
    return new LocationShareApiModule_ProvideLocationShareApiFactory(module, retrofitProvider);
  }

  public static LocationShareApi provideLocationShareApi(LocationShareApiModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module's provideLocationShareApi returns null, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationShareApi(retrofit));
  }
}
