/*
 * Produces a CustInfoSuggestApi from a Retrofit instance through
 * CustInfoSuggestApiModule.custInfoSuggestApi. The factory holds only the module and the Retrofit
 * provider, both fixed when create() runs, and it calls the module again on every get().
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CustInfoSuggestApi;

import retrofit2.Retrofit;

public final class CustInfoSuggestApiModule_CustInfoSuggestApiFactory implements Factory<CustInfoSuggestApi> {
  private final CustInfoSuggestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CustInfoSuggestApiModule_CustInfoSuggestApiFactory(CustInfoSuggestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustInfoSuggestApi get() {
    return custInfoSuggestApi(module, retrofitProvider.get());
  }

  public static CustInfoSuggestApiModule_CustInfoSuggestApiFactory create(
      CustInfoSuggestApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CustInfoSuggestApiModule_CustInfoSuggestApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws when the module returns null, so a missing CustInfoSuggestApi
   * fails at lookup time instead of later at its first use.
   */
  public static CustInfoSuggestApi custInfoSuggestApi(CustInfoSuggestApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.custInfoSuggestApi(retrofit));
  }
}
