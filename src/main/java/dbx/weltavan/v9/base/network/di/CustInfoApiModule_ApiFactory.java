/*
 * Supplies a CustInfoApi by passing the Retrofit from its provider to CustInfoApiModule.api and
 * rejecting a null result. The constructor and create() build the factory the same way, and the
 * static api() lets a caller that already holds a Retrofit skip the provider.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.CustInfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustInfoApiModule_ApiFactory implements Factory<CustInfoApi> {
  private final CustInfoApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustInfoApiModule_ApiFactory(CustInfoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustInfoApi get() {
    // Retrofit is fetched anew on each get().
    return api(module, retrofitProvider.get());
  }

  public static CustInfoApiModule_ApiFactory create(CustInfoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CustInfoApiModule_ApiFactory(module, retrofitProvider);
  }

  public static CustInfoApi api(CustInfoApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
