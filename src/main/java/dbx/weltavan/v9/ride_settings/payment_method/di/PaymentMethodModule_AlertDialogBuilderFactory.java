/*
 * Dagger factory that asks PaymentMethodModule for an AlertDialogBuilder on every get(); nothing
 * is cached here, so each call makes the module method run again.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PaymentMethodModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final PaymentMethodModule module;

  private PaymentMethodModule_AlertDialogBuilderFactory(PaymentMethodModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static PaymentMethodModule_AlertDialogBuilderFactory create(
      PaymentMethodModule module) {
    return new PaymentMethodModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(PaymentMethodModule instance) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // router.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
