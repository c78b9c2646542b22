/*
 * Supplies an AvailableDiscountShareModel by calling the module's shareModel() on every get(),
 * with no inputs besides the module.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;

public final class AvailableDiscountItemModule_ShareModelFactory implements Factory<AvailableDiscountShareModel> {
  private final AvailableDiscountItemModule module;

  private AvailableDiscountItemModule_ShareModelFactory(AvailableDiscountItemModule module) {
    this.module = module;
  }

  public static AvailableDiscountItemModule_ShareModelFactory create(
      AvailableDiscountItemModule module) {
    return new AvailableDiscountItemModule_ShareModelFactory(module);
  }

  @Override
  public AvailableDiscountShareModel get() {
    // Calls the module each time. Sharing one model among users needs a caching wrapper around
    // this factory or a module that returns the same object.
    return shareModel(module);
  }

  public static AvailableDiscountShareModel shareModel(AvailableDiscountItemModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.shareModel());
  }
}
