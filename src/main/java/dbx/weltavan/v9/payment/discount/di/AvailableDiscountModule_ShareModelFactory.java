/*
 * Supplies AvailableDiscountShareModel, which AvailableDiscountModule_InteractorFactory takes as
 * its third input, by calling AvailableDiscountModule.shareModel() on each get().
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;

public final class AvailableDiscountModule_ShareModelFactory implements Factory<AvailableDiscountShareModel> {
  private final AvailableDiscountModule module;

  private AvailableDiscountModule_ShareModelFactory(AvailableDiscountModule module) {
    this.module = module;
  }

  @Override
  public AvailableDiscountShareModel get() {
    return shareModel(module);
  }

  public static AvailableDiscountModule_ShareModelFactory create(AvailableDiscountModule module) {
    return new AvailableDiscountModule_ShareModelFactory(module);
  }

  public static AvailableDiscountShareModel shareModel(AvailableDiscountModule instance) {
    // Nothing is cached in this factory, so each call asks the module again. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.shareModel());
  }
}
