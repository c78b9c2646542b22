/*
 * Exposes PaymentModule.alertDialogBuilder as a Factory that needs no other inputs.
 * DaggerPaymentComponent calls the static method when it builds a router.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PaymentModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final PaymentModule module;

  private PaymentModule_AlertDialogBuilderFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static PaymentModule_AlertDialogBuilderFactory create(PaymentModule module) {
    return new PaymentModule_AlertDialogBuilderFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns a null dialog builder.
   */
  public static AlertDialogBuilder alertDialogBuilder(PaymentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
