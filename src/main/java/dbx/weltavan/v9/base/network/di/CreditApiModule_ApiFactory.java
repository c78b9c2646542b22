/*
 * Turns a Retrofit instance into a CreditApi by passing it to CreditApiModule.api, for wherever
 * the dependency graph needs a CreditApi. The Retrofit is taken from its provider on every get(),
 * and nothing is cached here.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CreditApi;

import retrofit2.Retrofit;

public final class CreditApiModule_ApiFactory implements Factory<CreditApi> {
  private final CreditApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CreditApiModule_ApiFactory(CreditApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreditApi get() {
    return api(module, retrofitProvider.get());
  }

  public static CreditApiModule_ApiFactory create(CreditApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CreditApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * If instance.api returns null, checkNotNullFromProvides throws, so callers never receive a null
   * CreditApi.
   */
  public static CreditApi api(CreditApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
