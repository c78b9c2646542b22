/*
 * Builds a ThirdPartyAppApi from a Retrofit instance by delegating to the module's api method. The
 * constructor is private, so create is the only way to obtain the factory.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi;

import retrofit2.Retrofit;

public final class ThirdPartyAppApiModule_ApiFactory implements Factory<ThirdPartyAppApi> {
  private final ThirdPartyAppApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ThirdPartyAppApiModule_ApiFactory(ThirdPartyAppApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ThirdPartyAppApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ThirdPartyAppApiModule_ApiFactory create(ThirdPartyAppApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ThirdPartyAppApiModule_ApiFactory(module, retrofitProvider);
  }

  public static ThirdPartyAppApi api(ThirdPartyAppApiModule instance, Retrofit retrofit) {
    // A null from the module surfaces here as a NullPointerException rather than later, where the
    // api is used.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
