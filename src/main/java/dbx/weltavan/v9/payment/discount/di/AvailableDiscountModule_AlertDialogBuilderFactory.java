/*
 * Supplies an AlertDialogBuilder by calling AvailableDiscountModule.alertDialogBuilder() on every
 * get(), with nothing cached between calls.
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class AvailableDiscountModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final AvailableDiscountModule module;

  private AvailableDiscountModule_AlertDialogBuilderFactory(AvailableDiscountModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static AvailableDiscountModule_AlertDialogBuilderFactory create(
      AvailableDiscountModule module) {
    return new AvailableDiscountModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(AvailableDiscountModule instance) {
    // If the module method returns null, this throws NullPointerException instead of handing a
    // null builder to the caller.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
