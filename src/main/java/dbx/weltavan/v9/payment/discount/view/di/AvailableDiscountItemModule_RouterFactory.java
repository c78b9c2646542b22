/*
 * Makes an AvailableDiscountItemContract.Router by passing the view from its provider to the
 * module's router() method. Each get() resolves the view again and asks the module for a new
 * router.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemContract;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemView;

public final class AvailableDiscountItemModule_RouterFactory implements Factory<AvailableDiscountItemContract.Router> {
  private final AvailableDiscountItemModule module;

  /**
   * The router is built around whatever view this provider returns at the time get() is called.
   */
  private final Provider<AvailableDiscountItemView> viewProvider;

  private AvailableDiscountItemModule_RouterFactory(AvailableDiscountItemModule module,
      Provider<AvailableDiscountItemView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static AvailableDiscountItemModule_RouterFactory create(
      AvailableDiscountItemModule module, Provider<AvailableDiscountItemView> viewProvider) {
    return new AvailableDiscountItemModule_RouterFactory(module, viewProvider);
  }

  @Override
  public AvailableDiscountItemContract.Router get() {
    return router(module, viewProvider.get());
  }

  public static AvailableDiscountItemContract.Router router(AvailableDiscountItemModule instance,
      AvailableDiscountItemView view) {
    // Throws NullPointerException if the module's router() returns null.
    return Preconditions.checkNotNullFromProvides(instance.router(view));
  }
}
