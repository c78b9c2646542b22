/*
 * Supplies the payment-fail Router by passing the activity from activityProvider to the module's
 * router method. The component creates it with an InstanceFactory holding the activity and wraps
 * it in DoubleCheck, so within one component a single router is handed out.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailContract;

public final class SuperAppPaymentFailModule_RouterFactory implements Factory<SuperAppPaymentFailContract.Router> {
  private final SuperAppPaymentFailModule module;

  private final Provider<SuperAppPaymentFailActivity> activityProvider;

  private SuperAppPaymentFailModule_RouterFactory(SuperAppPaymentFailModule module,
      Provider<SuperAppPaymentFailActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public SuperAppPaymentFailContract.Router get() {
    // Each call fetches the activity again and asks the module for a router. This factory stores
    // no result.
    return router(module, activityProvider.get());
  }

  public static SuperAppPaymentFailModule_RouterFactory create(SuperAppPaymentFailModule module,
      Provider<SuperAppPaymentFailActivity> activityProvider) {
    return new SuperAppPaymentFailModule_RouterFactory(module, activityProvider);
  }

  public static SuperAppPaymentFailContract.Router router(SuperAppPaymentFailModule module,
      SuperAppPaymentFailActivity activity) {
    // A null from module.router raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.router(activity));
  }
}
