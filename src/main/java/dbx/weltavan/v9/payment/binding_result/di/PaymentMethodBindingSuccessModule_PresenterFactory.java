/*
 * Produces the binding-success presenter from the module, given an interactor and a router. The
 * static presenter method is the direct path the component uses. get() is the provider path, which
 * reads both inputs from stored providers first. Neither path keeps the presenter.
 */
package dbx.weltavan.v9.payment.binding_result.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessContract;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessInteractor;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessPresenter;

public final class PaymentMethodBindingSuccessModule_PresenterFactory implements Factory<PaymentMethodBindingSuccessPresenter> {
  private final PaymentMethodBindingSuccessModule module;

  private final Provider<PaymentMethodBindingSuccessInteractor> interactorProvider;

  /**
   * Supplies the Router that is given to the module alongside the interactor.
   */
  private final Provider<PaymentMethodBindingSuccessContract.Router> routerProvider;

  private PaymentMethodBindingSuccessModule_PresenterFactory(
      PaymentMethodBindingSuccessModule module,
      Provider<PaymentMethodBindingSuccessInteractor> interactorProvider,
      Provider<PaymentMethodBindingSuccessContract.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PaymentMethodBindingSuccessPresenter get() {
    // Reads the interactor provider, then the router provider, once each per get(), and passes
    // both to the module.
    return presenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static PaymentMethodBindingSuccessModule_PresenterFactory create(
      PaymentMethodBindingSuccessModule module,
      Provider<PaymentMethodBindingSuccessInteractor> interactorProvider,
      Provider<PaymentMethodBindingSuccessContract.Router> routerProvider) {
    return new PaymentMethodBindingSuccessModule_PresenterFactory(module, interactorProvider, routerProvider);
  }

  public static PaymentMethodBindingSuccessPresenter presenter(
      PaymentMethodBindingSuccessModule instance, PaymentMethodBindingSuccessInteractor interactor,
      PaymentMethodBindingSuccessContract.Router router) {
    // The module's presenter method must not return null; a null throws NullPointerException
    // instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
  }
}
