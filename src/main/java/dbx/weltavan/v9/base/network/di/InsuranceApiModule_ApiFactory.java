/*
 * Supplies InsuranceApi by giving Retrofit to InsuranceApiModule.api. create records the module
 * and Retrofit provider. Each get() resolves Retrofit and passes it through the static api method,
 * whose null check makes a null module result throw.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.InsuranceApi;

import retrofit2.Retrofit;

public final class InsuranceApiModule_ApiFactory implements Factory<InsuranceApi> {
  private final InsuranceApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private InsuranceApiModule_ApiFactory(InsuranceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InsuranceApi get() {
    // Retrofit is fetched and the module called on each get(), because no api instance is kept
    // here.
    return api(module, retrofitProvider.get());
  }

  public static InsuranceApiModule_ApiFactory create(InsuranceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InsuranceApiModule_ApiFactory(module, retrofitProvider);
  }

  public static InsuranceApi api(InsuranceApiModule instance, Retrofit retrofit) {
    // NullPointerException is thrown when the module's api method returns null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
