/*
 * Turns PaymentSuccessModule's router method into a Dagger Factory. get takes the activity from
 * its provider and the static router method passes it to the module, throwing if the result is
 * null.
 */
package dbx.weltavan.v9.payment.result.success.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessContract;

import javax.inject.Provider;

public final class PaymentSuccessModule_RouterFactory implements Factory<PaymentSuccessContract.Router> {
  private final PaymentSuccessModule module;

  private final Provider<PaymentSuccessActivity> activityProvider;

  public PaymentSuccessModule_RouterFactory(
      PaymentSuccessModule module, Provider<PaymentSuccessActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PaymentSuccessContract.Router get() {
    // Runs the module method on each call; DaggerPaymentSuccessComponent wraps this factory in
    // DoubleCheck, so there it runs once per component.
    return router(module, activityProvider.get());
  }

  public static PaymentSuccessModule_RouterFactory create(
      PaymentSuccessModule module, Provider<PaymentSuccessActivity> activityProvider) {
    return new PaymentSuccessModule_RouterFactory(module, activityProvider);
  }

  /** Proxies {@link PaymentSuccessModule#router(PaymentSuccessActivity)}. */
  public static PaymentSuccessContract.Router router(
      PaymentSuccessModule instance, PaymentSuccessActivity activity) {
    // A null router from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
