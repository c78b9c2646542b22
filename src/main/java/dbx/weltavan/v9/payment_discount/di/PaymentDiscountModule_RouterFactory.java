/*
 * Wraps PaymentDiscountModule.router as a Factory that builds a PaymentDiscountRouter from a
 * fragment. get reads the fragment provider on each call. The static router method is the path
 * DaggerPaymentDiscountComponent uses directly.
 */
package dbx.weltavan.v9.payment_discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment;
import dbx.weltavan.v9.payment_discount.PaymentDiscountRouter;

public final class PaymentDiscountModule_RouterFactory implements Factory<PaymentDiscountRouter> {
  private final PaymentDiscountModule module;

  private final Provider<PaymentDiscountFragment> fragmentProvider;

  private PaymentDiscountModule_RouterFactory(PaymentDiscountModule module,
      Provider<PaymentDiscountFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PaymentDiscountRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static PaymentDiscountModule_RouterFactory create(PaymentDiscountModule module,
      Provider<PaymentDiscountFragment> fragmentProvider) {
    return new PaymentDiscountModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * Throws NullPointerException if the module returns null for the router; the fragment argument
   * is passed through unchecked.
   */
  public static PaymentDiscountRouter router(PaymentDiscountModule instance,
      PaymentDiscountFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
