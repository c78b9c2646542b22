/*
 * Wraps AddPaymentModule.repository() so that an AddPaymentRepo is built from an AddPaymentApi.
 * get() obtains the API from its Provider on each call. The static repository() method accepts an
 * already built API and is called directly by the component.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.AddPaymentApi;
import dbx.weltavan.v9.payment.addpay.fragment.data.AddPaymentRepo;

import javax.inject.Provider;

public final class AddPaymentModule_RepositoryFactory implements Factory<AddPaymentRepo> {
  private final AddPaymentModule module;

  private final Provider<AddPaymentApi> apiProvider;

  public AddPaymentModule_RepositoryFactory(AddPaymentModule module,
      Provider<AddPaymentApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddPaymentRepo get() {
    return repository(module, apiProvider.get());
  }

  public static AddPaymentModule_RepositoryFactory create(AddPaymentModule module,
      Provider<AddPaymentApi> apiProvider) {
    return new AddPaymentModule_RepositoryFactory(module, apiProvider);
  }

  public static AddPaymentRepo repository(AddPaymentModule instance, AddPaymentApi api) {
    // A null repository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
