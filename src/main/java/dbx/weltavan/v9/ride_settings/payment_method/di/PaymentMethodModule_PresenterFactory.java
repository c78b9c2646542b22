/*
 * Dagger factory that joins the screen router and the interactor into a PaymentMethodPresenter
 * through PaymentMethodModule.presenter. In the component both inputs and this factory are wrapped
 * in DoubleCheck, so the presenter, its router and its interactor are each made once per
 * component.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodContract;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodInteractor;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodPresenter;

public final class PaymentMethodModule_PresenterFactory implements Factory<PaymentMethodPresenter> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodContract.Router> routerProvider;

  private final Provider<PaymentMethodInteractor> interactorProvider;

  private PaymentMethodModule_PresenterFactory(PaymentMethodModule module,
      Provider<PaymentMethodContract.Router> routerProvider,
      Provider<PaymentMethodInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodPresenter get() {
    // The router is resolved before the interactor, so a failure while building the router stops
    // the request before any repository or api objects are created.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PaymentMethodModule_PresenterFactory create(PaymentMethodModule module,
      Provider<PaymentMethodContract.Router> routerProvider,
      Provider<PaymentMethodInteractor> interactorProvider) {
    return new PaymentMethodModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static PaymentMethodPresenter presenter(PaymentMethodModule instance,
      PaymentMethodContract.Router router, PaymentMethodInteractor interactor) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
