/*
 * Builds a PaymentFailedPresenter by handing a Context and a PaymentFailedContract.Router, each
 * drawn from its provider, to PaymentFailedModule.presenter(). The factory caches nothing. In
 * DaggerPaymentFailedComponent it is wrapped in DoubleCheck, and that wrapper is what makes the
 * presenter one instance per component.
 */
package dbx.weltavan.v9.payment.result.failed.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.result.failed.PaymentFailedContract;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedPresenter;

import javax.inject.Provider;

public final class PaymentFailedModule_PresenterFactory implements Factory<PaymentFailedPresenter> {
  private final PaymentFailedModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PaymentFailedContract.Router> routerProvider;

  public PaymentFailedModule_PresenterFactory(PaymentFailedModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentFailedContract.Router> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PaymentFailedPresenter get() {
    // The Context is fetched before the router, and each get() pulls both providers again.
    return presenter(module, provideContextProvider.get(), routerProvider.get());
  }

  public static PaymentFailedModule_PresenterFactory create(PaymentFailedModule module,
      Provider<Context> provideContextProvider,
      Provider<PaymentFailedContract.Router> routerProvider) {
    return new PaymentFailedModule_PresenterFactory(module, provideContextProvider, routerProvider);
  }

  public static PaymentFailedPresenter presenter(PaymentFailedModule instance, Context context,
      PaymentFailedContract.Router router) {
    // Throws if the module hands back null, so the activity never gets a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router));
  }
}
