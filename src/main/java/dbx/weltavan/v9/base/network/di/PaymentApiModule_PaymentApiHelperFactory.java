/*
 * Supplies a PaymentApiContract from PaymentApiModule.paymentApiHelper, which needs an application
 * Context and a PaymentApi but no CommonBean. The providers are stored at create time and read
 * only inside get, the context first and then the api.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PaymentApi;
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract;

public final class PaymentApiModule_PaymentApiHelperFactory implements Factory<PaymentApiContract> {
  private final PaymentApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PaymentApi> paymentApiProvider;

  private PaymentApiModule_PaymentApiHelperFactory(PaymentApiModule module,
      Provider<Context> appContextProvider, Provider<PaymentApi> paymentApiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.paymentApiProvider = paymentApiProvider;
  }

  @Override
  public PaymentApiContract get() {
    // No instance is cached here: every get asks both providers again and reruns the module
    // method.
    return paymentApiHelper(module, appContextProvider.get(), paymentApiProvider.get());
  }

  public static PaymentApiModule_PaymentApiHelperFactory create(PaymentApiModule module,
      Provider<Context> appContextProvider, Provider<PaymentApi> paymentApiProvider) {
    return new PaymentApiModule_PaymentApiHelperFactory(module, appContextProvider, paymentApiProvider);
  }

  public static PaymentApiContract paymentApiHelper(PaymentApiModule instance, Context appContext,
      PaymentApi paymentApi) {
    // A null result is rejected with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.paymentApiHelper(appContext, paymentApi));
  }
}
