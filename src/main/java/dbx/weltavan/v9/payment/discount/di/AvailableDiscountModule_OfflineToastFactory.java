/*
 * Supplies WeltaVanV9Toast from AvailableDiscountModule.offlineToast(), calling the module method
 * again on each get().
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast;

public final class AvailableDiscountModule_OfflineToastFactory implements Factory<WeltaVanV9Toast> {
  private final AvailableDiscountModule module;

  private AvailableDiscountModule_OfflineToastFactory(AvailableDiscountModule module) {
    this.module = module;
  }

  @Override
  public WeltaVanV9Toast get() {
    return offlineToast(module);
  }

  public static AvailableDiscountModule_OfflineToastFactory create(
      AvailableDiscountModule module) {
    return new AvailableDiscountModule_OfflineToastFactory(module);
  }

  public static WeltaVanV9Toast offlineToast(AvailableDiscountModule instance) {
    // A null result from offlineToast() throws NullPointerException here rather than being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.offlineToast());
  }
}
