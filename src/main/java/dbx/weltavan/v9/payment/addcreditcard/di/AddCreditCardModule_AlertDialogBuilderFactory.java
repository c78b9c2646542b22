/*
 * Supplies an AlertDialogBuilder by asking the AddCreditCardModule for one on each get call; no
 * instance is kept between calls.
 */
package dbx.weltavan.v9.payment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCreditCardModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final AddCreditCardModule module;

  private AddCreditCardModule_AlertDialogBuilderFactory(AddCreditCardModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static AddCreditCardModule_AlertDialogBuilderFactory create(AddCreditCardModule module) {
    return new AddCreditCardModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(AddCreditCardModule instance) {
    // If the module method returns null, this throws a NullPointerException here, so the null
    // never reaches the router that takes the builder.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
