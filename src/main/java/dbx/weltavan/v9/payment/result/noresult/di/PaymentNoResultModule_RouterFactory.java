/*
 * Turns PaymentNoResultModule's router method into a Dagger Factory. get takes the activity from
 * its provider and passes it to the static router method, which calls the module and rejects a
 * null result.
 */
package dbx.weltavan.v9.payment.result.noresult.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultContract;

import javax.inject.Provider;

public final class PaymentNoResultModule_RouterFactory implements Factory<PaymentNoResultContract.Router> {
  private final PaymentNoResultModule module;

  private final Provider<PaymentNoResultActivity> activityProvider;

  public PaymentNoResultModule_RouterFactory(
      PaymentNoResultModule module, Provider<PaymentNoResultActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PaymentNoResultContract.Router get() {
    // Asks the activity provider and the module each time; in DaggerPaymentNoResultComponent this
    // factory is wrapped in DoubleCheck, so it runs once per component.
    return router(module, activityProvider.get());
  }

  public static PaymentNoResultModule_RouterFactory create(
      PaymentNoResultModule module, Provider<PaymentNoResultActivity> activityProvider) {
    return new PaymentNoResultModule_RouterFactory(module, activityProvider);
  }

  /** Proxies {@link PaymentNoResultModule#router(PaymentNoResultActivity)}. */
  public static PaymentNoResultContract.Router router(
      PaymentNoResultModule instance, PaymentNoResultActivity activity) {
    // A null router from the module throws a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
