/*
 * Creates a PaymentMainPresenter through PaymentMainModule.presenter() from a context, a router
 * and an interactor. get() resolves the three providers in that order and passes the results to
 * the static presenter(). That method calls the module and throws NullPointerException if the
 * result is null. The factory keeps no result; in DaggerPaymentMainComponent, caching comes from
 * the DoubleCheck wrapper around it.
 */
package dbx.weltavan.v9.payment.main.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.main.PaymentMainContract;
import dbx.weltavan.v9.payment.main.PaymentMainInteractor;
import dbx.weltavan.v9.payment.main.PaymentMainPresenter;

public final class PaymentMainModule_PresenterFactory implements Factory<PaymentMainPresenter> {
  private final PaymentMainModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentMainContract.Router> routerProvider;

  private final Provider<PaymentMainInteractor> interactorProvider;

  private PaymentMainModule_PresenterFactory(PaymentMainModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentMainContract.Router> routerProvider,
      Provider<PaymentMainInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMainPresenter get() {
    // Resolving the interactor here may be the moment it is first created, since in
    // DaggerPaymentMainComponent the router and interactor providers are cached and fill only on
    // their first get().
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static PaymentMainModule_PresenterFactory create(PaymentMainModule module,
      Provider<Context> provideContextProvider, Provider<PaymentMainContract.Router> routerProvider,
      Provider<PaymentMainInteractor> interactorProvider) {
    return new PaymentMainModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  /**
   * Static form that takes already-resolved arguments, so callers can build a presenter without
   * providers.
   */
  public static PaymentMainPresenter presenter(PaymentMainModule instance, Context provideContext,
      PaymentMainContract.Router router, PaymentMainInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, router, interactor));
  }
}
