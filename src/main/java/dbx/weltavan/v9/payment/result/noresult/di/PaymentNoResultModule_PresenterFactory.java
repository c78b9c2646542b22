/*
 * Turns PaymentNoResultModule's presenter method into a Dagger Factory. get resolves a Context, a
 * router and an interactor from three providers and passes them with the module to the static
 * presenter method, which calls the module and rejects a null result.
 */
package dbx.weltavan.v9.payment.result.noresult.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultContract;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultPresenter;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get is called, and the
 * component can hand in cached or uncached providers as it chooses.
 */
public final class PaymentNoResultModule_PresenterFactory implements Factory<PaymentNoResultPresenter> {
  private final PaymentNoResultModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentNoResultContract.Router> routerProvider;

  private final Provider<PaymentNoResultContract.Interactor> interactorProvider;

  public PaymentNoResultModule_PresenterFactory(
      PaymentNoResultModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentNoResultContract.Router> routerProvider,
      Provider<PaymentNoResultContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentNoResultPresenter get() {
    // Providers are resolved in argument order, context then router then interactor, so a throw in
    // an earlier one means the later ones never run; a fresh presenter results unless the caller
    // caches.
    return presenter(
        module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static PaymentNoResultModule_PresenterFactory create(
      PaymentNoResultModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentNoResultContract.Router> routerProvider,
      Provider<PaymentNoResultContract.Interactor> interactorProvider) {
    return new PaymentNoResultModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  /** Proxies {@link PaymentNoResultModule#presenter(Context,Router,Interactor)}. */
  public static PaymentNoResultPresenter presenter(
      PaymentNoResultModule instance,
      Context context,
      PaymentNoResultContract.Router router,
      PaymentNoResultContract.Interactor interactor) {
    // Shared by get and by any direct caller; a null presenter from the module throws a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
