/*
 * Wraps PaymentModule.presenter as a Factory that assembles a PaymentPresenter from the app
 * Context, an interactor and a router. get draws each value from its provider on every call. The
 * static presenter method serves callers that already hold all three values, such as
 * DaggerPaymentComponent.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.payment_method.PaymentInteractor;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentPresenter;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentRouter;

public final class PaymentModule_PresenterFactory implements Factory<PaymentPresenter> {
  private final PaymentModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentInteractor> interactorProvider;

  private final Provider<PaymentRouter> routerProvider;

  private PaymentModule_PresenterFactory(PaymentModule module,
      Provider<Context> provideContextProvider, Provider<PaymentInteractor> interactorProvider,
      Provider<PaymentRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Reads the Context first, then the interactor, then the router. The interactor and router come
   * from separate providers, so whether the router shares this interactor depends on what those
   * providers return.
   */
  @Override
  public PaymentPresenter get() {
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static PaymentModule_PresenterFactory create(PaymentModule module,
      Provider<Context> provideContextProvider, Provider<PaymentInteractor> interactorProvider,
      Provider<PaymentRouter> routerProvider) {
    return new PaymentModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  /**
   * Only the module's return value is checked; a null presenter throws NullPointerException.
   */
  public static PaymentPresenter presenter(PaymentModule instance, Context context,
      PaymentInteractor interactor, PaymentRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
