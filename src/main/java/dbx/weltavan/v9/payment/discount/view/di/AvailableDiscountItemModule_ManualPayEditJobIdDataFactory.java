/*
 * Supplies ManualPayEditDispatchQueryData by calling the module's manualPayEditJobIdData() on each
 * get(), with no other inputs.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData;

public final class AvailableDiscountItemModule_ManualPayEditJobIdDataFactory implements Factory<ManualPayEditDispatchQueryData> {
  private final AvailableDiscountItemModule module;

  private AvailableDiscountItemModule_ManualPayEditJobIdDataFactory(
      AvailableDiscountItemModule module) {
    this.module = module;
  }

  public static AvailableDiscountItemModule_ManualPayEditJobIdDataFactory create(
      AvailableDiscountItemModule module) {
    return new AvailableDiscountItemModule_ManualPayEditJobIdDataFactory(module);
  }

  @Override
  public ManualPayEditDispatchQueryData get() {
    // There is no caching here: every get() calls the module method again, so whether callers
    // share one object depends on the module.
    return manualPayEditJobIdData(module);
  }

  public static ManualPayEditDispatchQueryData manualPayEditJobIdData(
      AvailableDiscountItemModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.manualPayEditJobIdData());
  }
}
