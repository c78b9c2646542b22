/*
 * Produces InquireCreditCardApiContract by giving an InquireCreditCardApi to
 * InquireCreditCardApiModule.inquireCreditCardApiHelper. The factory keeps the module and an api
 * provider set by create. Each get() asks the provider for the api, then calls the static
 * inquireCreditCardApiHelper, which throws if the module yields null. The result therefore depends
 * only on the api instance the provider returns.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.InquireCreditCardApi;
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract;

public final class InquireCreditCardApiModule_InquireCreditCardApiHelperFactory implements Factory<InquireCreditCardApiContract> {
  private final InquireCreditCardApiModule module;

  private final Provider<InquireCreditCardApi> apiProvider;

  private InquireCreditCardApiModule_InquireCreditCardApiHelperFactory(
      InquireCreditCardApiModule module, Provider<InquireCreditCardApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public InquireCreditCardApiContract get() {
    // The api provider is consulted on every call, so whether callers share one api or get fresh
    // ones depends on that provider, not on this class.
    return inquireCreditCardApiHelper(module, apiProvider.get());
  }

  public static InquireCreditCardApiModule_InquireCreditCardApiHelperFactory create(
      InquireCreditCardApiModule module, Provider<InquireCreditCardApi> apiProvider) {
    return new InquireCreditCardApiModule_InquireCreditCardApiHelperFactory(module, apiProvider);
  }

  public static InquireCreditCardApiContract inquireCreditCardApiHelper(
      InquireCreditCardApiModule instance, InquireCreditCardApi api) {
    // checkNotNullFromProvides turns a null helper from the module into a NullPointerException
    // right here.
    return Preconditions.checkNotNullFromProvides(instance.inquireCreditCardApiHelper(api));
  }
}
