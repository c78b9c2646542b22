/*
 * Wraps the module's alertDialogBuilder() as a Factory. get() calls the static alertDialogBuilder,
 * which invokes the module method anew each time and throws NullPointerException if it returns
 * null.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class SuperAppPaymentSuccessModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final SuperAppPaymentSuccessModule module;

  private SuperAppPaymentSuccessModule_AlertDialogBuilderFactory(
      SuperAppPaymentSuccessModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static SuperAppPaymentSuccessModule_AlertDialogBuilderFactory create(
      SuperAppPaymentSuccessModule module) {
    return new SuperAppPaymentSuccessModule_AlertDialogBuilderFactory(module);
  }

  /**
   * Each call yields whatever the module returns; nothing is cached here, so reuse depends on the
   * caller wrapping the factory.
   */
  public static AlertDialogBuilder alertDialogBuilder(SuperAppPaymentSuccessModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
