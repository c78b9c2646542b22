/*
 * Supplies a WeltaVanV9Toast from the module's toast() on every get(), with no other inputs.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class AvailableDiscountItemModule_ToastFactory implements Factory<WeltaVanV9Toast> {
  private final AvailableDiscountItemModule module;

  private AvailableDiscountItemModule_ToastFactory(AvailableDiscountItemModule module) {
    this.module = module;
  }

  public static AvailableDiscountItemModule_ToastFactory create(
      AvailableDiscountItemModule module) {
    return new AvailableDiscountItemModule_ToastFactory(module);
  }

  @Override
  public WeltaVanV9Toast get() {
    // Not cached here; each call asks the module again.
    return toast(module);
  }

  public static WeltaVanV9Toast toast(AvailableDiscountItemModule instance) {
    // Throws NullPointerException if the module's toast() returns null.
    return Preconditions.checkNotNullFromProvides(instance.toast());
  }
}
