/*
 * Supplies the add-payment screen's AlertDialogBuilder by delegating to
 * AddPaymentModule.alertDialogBuilder(), either through get() on a factory that holds the module
 * or through the static method the component calls directly.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class AddPaymentModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final AddPaymentModule module;

  public AddPaymentModule_AlertDialogBuilderFactory(AddPaymentModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static AddPaymentModule_AlertDialogBuilderFactory create(AddPaymentModule module) {
    return new AddPaymentModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(AddPaymentModule instance) {
    // If the module method returns null, this throws a NullPointerException, so the router never
    // receives a missing dialog builder.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
