/*
 * Produces InsuranceApiContract by handing an InsuranceApi to
 * InsuranceApiModule.insuranceApiHelper. create stores the module and the api provider. Each get()
 * pulls the api and calls the static insuranceApiHelper, which rejects a null return. Callers that
 * already hold an api can use that static method directly.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.InsuranceApi;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;

public final class InsuranceApiModule_InsuranceApiHelperFactory implements Factory<InsuranceApiContract> {
  private final InsuranceApiModule module;

  private final Provider<InsuranceApi> apiProvider;

  private InsuranceApiModule_InsuranceApiHelperFactory(InsuranceApiModule module,
      Provider<InsuranceApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public InsuranceApiContract get() {
    // The api provider is read on every call, and this class caches neither the api nor the
    // helper.
    return insuranceApiHelper(module, apiProvider.get());
  }

  public static InsuranceApiModule_InsuranceApiHelperFactory create(InsuranceApiModule module,
      Provider<InsuranceApi> apiProvider) {
    return new InsuranceApiModule_InsuranceApiHelperFactory(module, apiProvider);
  }

  public static InsuranceApiContract insuranceApiHelper(InsuranceApiModule instance,
      InsuranceApi api) {
    // A null helper from the module raises NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.insuranceApiHelper(api));
  }
}
