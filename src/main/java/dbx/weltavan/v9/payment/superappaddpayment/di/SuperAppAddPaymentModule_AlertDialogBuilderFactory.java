/*
 * Exposes the module's alertDialogBuilder binding in two ways: as a Factory that wraps a stored
 * module, and as a static proxy that takes the module per call. Both forward to the module method
 * and reject a null result.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class SuperAppAddPaymentModule_AlertDialogBuilderFactory
    implements Factory<AlertDialogBuilder> {
  private final SuperAppAddPaymentModule module;

  private SuperAppAddPaymentModule_AlertDialogBuilderFactory(SuperAppAddPaymentModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }

  public static SuperAppAddPaymentModule_AlertDialogBuilderFactory create(SuperAppAddPaymentModule module) {
    return new SuperAppAddPaymentModule_AlertDialogBuilderFactory(module);
  }

  /** Proxies {@link SuperAppAddPaymentModule#alertDialogBuilder()}. */
  public static AlertDialogBuilder alertDialogBuilder(SuperAppAddPaymentModule instance) {
    // The static path is the one DaggerSuperAppAddPaymentComponent uses when building a router.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
