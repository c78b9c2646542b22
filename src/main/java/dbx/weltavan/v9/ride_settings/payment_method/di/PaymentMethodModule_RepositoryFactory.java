/*
 * Dagger factory that wraps a PaymentMethodApi into a PaymentMethodRepo through
 * PaymentMethodModule.repository, resolving the api from its provider on each get().
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PaymentMethodApi;
import dbx.weltavan.v9.ride_settings.payment_method.data.PaymentMethodRepo;

public final class PaymentMethodModule_RepositoryFactory implements Factory<PaymentMethodRepo> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodApi> apiProvider;

  private PaymentMethodModule_RepositoryFactory(PaymentMethodModule module,
      Provider<PaymentMethodApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PaymentMethodRepo get() {
    // The component caches both this factory's output and the api, so the module's repository
    // method runs once per component and receives that single api.
    return repository(module, apiProvider.get());
  }

  public static PaymentMethodModule_RepositoryFactory create(PaymentMethodModule module,
      Provider<PaymentMethodApi> apiProvider) {
    return new PaymentMethodModule_RepositoryFactory(module, apiProvider);
  }

  public static PaymentMethodRepo repository(PaymentMethodModule instance, PaymentMethodApi api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
