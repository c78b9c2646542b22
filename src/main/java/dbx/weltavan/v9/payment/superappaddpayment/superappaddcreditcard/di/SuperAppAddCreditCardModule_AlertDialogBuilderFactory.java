/*
 * Exposes the module's alertDialogBuilder method as a factory. get() delegates to the static
 * method, which the add-credit-card component calls directly when it builds the router.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class SuperAppAddCreditCardModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final SuperAppAddCreditCardModule module;

  private SuperAppAddCreditCardModule_AlertDialogBuilderFactory(
      SuperAppAddCreditCardModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static SuperAppAddCreditCardModule_AlertDialogBuilderFactory create(
      SuperAppAddCreditCardModule module) {
    return new SuperAppAddCreditCardModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(SuperAppAddCreditCardModule module) {
    // Each call asks the module again, and a null result raises NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }
}
