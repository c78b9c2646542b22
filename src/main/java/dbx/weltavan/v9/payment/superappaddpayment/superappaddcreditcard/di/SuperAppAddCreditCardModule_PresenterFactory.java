/*
 * Creates the add-credit-card presenter by passing an Android Context, a Router and an interactor
 * to the module's presenter method. An instance holds one provider per dependency and resolves all
 * three on each get(). The static presenter method takes resolved values, and it is the path the
 * add-credit-card component uses, feeding it MainComponent's app context plus a freshly built
 * router and interactor.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardContract;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardPresenter;

public final class SuperAppAddCreditCardModule_PresenterFactory implements Factory<SuperAppAddCreditCardPresenter> {
  private final SuperAppAddCreditCardModule module;

  /**
   * Supplies the Context handed to the module; the component passes MainComponent.appContext() in
   * this slot.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<SuperAppAddCreditCardContract.Router> routerProvider;

  private final Provider<SuperAppAddCreditCardInteractor> interactorProvider;

  private SuperAppAddCreditCardModule_PresenterFactory(SuperAppAddCreditCardModule module,
      Provider<Context> provideContextProvider, Provider<SuperAppAddCreditCardContract.Router> routerProvider,
      Provider<SuperAppAddCreditCardInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SuperAppAddCreditCardPresenter get() {
    // Providers are called in argument order: context, then router, then interactor. Nothing is
    // cached here, so each get yields a new presenter unless the providers or the module reuse
    // objects.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static SuperAppAddCreditCardModule_PresenterFactory create(
      SuperAppAddCreditCardModule module, Provider<Context> provideContextProvider,
      Provider<SuperAppAddCreditCardContract.Router> routerProvider,
      Provider<SuperAppAddCreditCardInteractor> interactorProvider) {
    return new SuperAppAddCreditCardModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static SuperAppAddCreditCardPresenter presenter(SuperAppAddCreditCardModule module,
      Context context, SuperAppAddCreditCardContract.Router router,
      SuperAppAddCreditCardInteractor interactor) {
    // A null from module.presenter becomes a NullPointerException at this point instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.presenter(context, router, interactor));
  }
}
