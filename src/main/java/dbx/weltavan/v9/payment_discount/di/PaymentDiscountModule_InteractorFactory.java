/*
 * Builds a PaymentDiscountInteractor on each get() by taking a Context from the injected Provider
 * and passing it to the module's interactor method. Nothing is cached here, so any single-instance
 * behaviour must come from whatever wraps this factory.
 */
package dbx.weltavan.v9.payment_discount.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment_discount.PaymentDiscountInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentDiscountModule_InteractorFactory implements Factory<PaymentDiscountInteractor> {
  private final PaymentDiscountModule module;

  private final Provider<Context> provideContextProvider;

  public PaymentDiscountModule_InteractorFactory(PaymentDiscountModule module,
      Provider<Context> provideContextProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public PaymentDiscountInteractor get() {
    // The Context is fetched when get() runs, not when the factory is built, so each call sees
    // whatever the provider returns at that moment.
    return interactor(module, provideContextProvider.get());
  }

  public static PaymentDiscountModule_InteractorFactory create(PaymentDiscountModule module,
      Provider<Context> provideContextProvider) {
    return new PaymentDiscountModule_InteractorFactory(module, provideContextProvider);
  }

  public static PaymentDiscountInteractor interactor(PaymentDiscountModule instance,
      Context provideContext) {
    // A null interactor from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(provideContext));
  }
}
