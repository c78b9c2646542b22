/*
 * Produces the PaymentFailedContract.Router for the payment-failed screen by passing the activity
 * from its provider to PaymentFailedModule.router(). In DaggerPaymentFailedComponent that provider
 * returns the activity given to the builder, so the router is built around that activity.
 */
package dbx.weltavan.v9.payment.result.failed.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedContract;

import javax.inject.Provider;

public final class PaymentFailedModule_RouterFactory implements Factory<PaymentFailedContract.Router> {
  private final PaymentFailedModule module;

  private final Provider<PaymentFailedActivity> activityProvider;

  public PaymentFailedModule_RouterFactory(PaymentFailedModule module,
      Provider<PaymentFailedActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PaymentFailedContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static PaymentFailedModule_RouterFactory create(PaymentFailedModule module,
      Provider<PaymentFailedActivity> activityProvider) {
    return new PaymentFailedModule_RouterFactory(module, activityProvider);
  }

  public static PaymentFailedContract.Router router(PaymentFailedModule instance,
      PaymentFailedActivity activity) {
    // A null router from the module throws here, before the presenter factory can receive it.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
