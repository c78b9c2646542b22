/*
 * Produces the binding-success API from the module and a Retrofit. It does this either lazily
 * through get() with a stored Retrofit provider, or directly through the static api method.
 */
package dbx.weltavan.v9.payment.binding_result.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.binding_result.api.PaymentMethodBindingSuccessApi;

import retrofit2.Retrofit;

public final class PaymentMethodBindingSuccessModule_ApiFactory implements Factory<PaymentMethodBindingSuccessApi> {
  private final PaymentMethodBindingSuccessModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PaymentMethodBindingSuccessModule_ApiFactory(PaymentMethodBindingSuccessModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentMethodBindingSuccessApi get() {
    // Reads a Retrofit from the provider at each get(), so repeated calls ask the module again.
    return api(module, retrofitProvider.get());
  }

  public static PaymentMethodBindingSuccessModule_ApiFactory create(
      PaymentMethodBindingSuccessModule module, Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodBindingSuccessModule_ApiFactory(module, retrofitProvider);
  }

  public static PaymentMethodBindingSuccessApi api(PaymentMethodBindingSuccessModule instance,
      Retrofit retrofit) {
    // A null result from the module's api method throws NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
