/*
 * Dagger factory that turns a Retrofit into the PaymentMethodApi through PaymentMethodModule.api.
 * The component wraps it in DoubleCheck, so the Retrofit is requested only on the first get() per
 * component.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PaymentMethodApi;

import retrofit2.Retrofit;

public final class PaymentMethodModule_ApiFactory implements Factory<PaymentMethodApi> {
  private final PaymentMethodModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PaymentMethodModule_ApiFactory(PaymentMethodModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentMethodApi get() {
    // Retrofit is fetched from its provider on each call, before the module method runs, and a
    // null api result throws NullPointerException.
    return api(module, retrofitProvider.get());
  }

  public static PaymentMethodModule_ApiFactory create(PaymentMethodModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodModule_ApiFactory(module, retrofitProvider);
  }

  public static PaymentMethodApi api(PaymentMethodModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
