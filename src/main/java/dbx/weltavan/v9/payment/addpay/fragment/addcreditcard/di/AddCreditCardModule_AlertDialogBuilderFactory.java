/*
 * Exposes AddCreditCardModule.alertDialogBuilder() as a Dagger Factory, so every get call asks the
 * module for a builder and refuses a null result.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class AddCreditCardModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final AddCreditCardModule module;

  public AddCreditCardModule_AlertDialogBuilderFactory(AddCreditCardModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static AddCreditCardModule_AlertDialogBuilderFactory create(AddCreditCardModule module) {
    return new AddCreditCardModule_AlertDialogBuilderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null; being
   * static, the component can call it without creating a factory.
   */
  public static AlertDialogBuilder alertDialogBuilder(AddCreditCardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
