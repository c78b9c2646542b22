/*
 * Adapts PaymentMainModule.alertDialogBuilder() to Dagger's Factory. Both get() and the static
 * method call the module every time, cache nothing, and throw NullPointerException if the module
 * returns null.
 */
package dbx.weltavan.v9.payment.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class PaymentMainModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final PaymentMainModule module;

  private PaymentMainModule_AlertDialogBuilderFactory(PaymentMainModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static PaymentMainModule_AlertDialogBuilderFactory create(PaymentMainModule module) {
    return new PaymentMainModule_AlertDialogBuilderFactory(module);
  }

  /**
   * DaggerPaymentMainComponent calls this static form directly, so it never needs a factory
   * object.
   */
  public static AlertDialogBuilder alertDialogBuilder(PaymentMainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
