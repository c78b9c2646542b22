/*
 * Turns PaymentSuccessModule's presenter method into a Dagger Factory. get resolves the context,
 * router and interactor from their providers and hands them with the module to the static
 * presenter method, which makes the call and rejects a null result.
 */
package dbx.weltavan.v9.payment.result.success.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.success.PaymentSuccessContract;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessPresenter;

import javax.inject.Provider;

/**
 * Stores providers, not values, so the dependencies are only resolved when get runs, and the
 * component decides which of them are cached.
 */
public final class PaymentSuccessModule_PresenterFactory implements Factory<PaymentSuccessPresenter> {
  private final PaymentSuccessModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentSuccessContract.Router> routerProvider;

  private final Provider<PaymentSuccessContract.Interactor> interactorProvider;

  public PaymentSuccessModule_PresenterFactory(
      PaymentSuccessModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentSuccessContract.Router> routerProvider,
      Provider<PaymentSuccessContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentSuccessPresenter get() {
    // Arguments are resolved left to right, context, router, interactor; if one provider throws,
    // the later ones are not called. Without outside caching each call builds a new presenter.
    return presenter(
        module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static PaymentSuccessModule_PresenterFactory create(
      PaymentSuccessModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentSuccessContract.Router> routerProvider,
      Provider<PaymentSuccessContract.Interactor> interactorProvider) {
    return new PaymentSuccessModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  /** Proxies {@link PaymentSuccessModule#presenter(Context,Router,Interactor)}. */
  public static PaymentSuccessPresenter presenter(
      PaymentSuccessModule instance,
      Context context,
      PaymentSuccessContract.Router router,
      PaymentSuccessContract.Interactor interactor) {
    // A null presenter from the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
