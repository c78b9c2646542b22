/*
 * Supplies a PaymentApi that PaymentApiModule.paymentApi builds from a Retrofit. create captures
 * the module and the Retrofit provider, and each get reads the provider and calls the module
 * again. The static paymentApi does the same for a caller that already holds a Retrofit.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PaymentApi;

import retrofit2.Retrofit;

public final class PaymentApiModule_PaymentApiFactory implements Factory<PaymentApi> {
  private final PaymentApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PaymentApiModule_PaymentApiFactory(PaymentApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    return paymentApi(module, retrofitProvider.get());
  }

  public static PaymentApiModule_PaymentApiFactory create(PaymentApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PaymentApiModule_PaymentApiFactory(module, retrofitProvider);
  }

  public static PaymentApi paymentApi(PaymentApiModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.paymentApi(retrofit));
  }
}
