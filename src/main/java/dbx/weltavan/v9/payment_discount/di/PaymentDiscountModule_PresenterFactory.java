/*
 * Turns PaymentDiscountModule.presenter into a Factory. get pulls a Context and a router from
 * their providers and passes them to the module. The static presenter method does the same work
 * for callers that already hold both arguments, as DaggerPaymentDiscountComponent does.
 */
package dbx.weltavan.v9.payment_discount.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.PaymentDiscountPresenter;
import dbx.weltavan.v9.payment_discount.PaymentDiscountRouter;

public final class PaymentDiscountModule_PresenterFactory implements Factory<PaymentDiscountPresenter> {
  private final PaymentDiscountModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentDiscountRouter> routerProvider;

  private PaymentDiscountModule_PresenterFactory(PaymentDiscountModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentDiscountRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Both providers are read on every call, so each get asks the module for a presenter again.
   */
  @Override
  public PaymentDiscountPresenter get() {
    return presenter(module, provideContextProvider.get(), routerProvider.get());
  }

  public static PaymentDiscountModule_PresenterFactory create(PaymentDiscountModule module,
      Provider<Context> provideContextProvider, Provider<PaymentDiscountRouter> routerProvider) {
    return new PaymentDiscountModule_PresenterFactory(module, provideContextProvider, routerProvider);
  }

  /**
   * Only the module's result is checked: a null presenter throws NullPointerException before it
   * can reach the fragment.
   */
  public static PaymentDiscountPresenter presenter(PaymentDiscountModule instance,
      Context context, PaymentDiscountRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router));
  }
}
