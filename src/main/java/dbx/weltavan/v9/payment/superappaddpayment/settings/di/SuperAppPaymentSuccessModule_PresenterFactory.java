/*
 * Supplies the presenter by calling the module's presenter method with a router and an interactor.
 * get() resolves the router provider first and the interactor provider second, then delegates to
 * the static presenter, which rejects a null result with NullPointerException. In the component
 * both providers are cached, so the router and presenter receive one shared interactor.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessPresenter;

public final class SuperAppPaymentSuccessModule_PresenterFactory implements Factory<SuperAppPaymentSuccessPresenter> {
  private final SuperAppPaymentSuccessModule module;

  private final Provider<SuperAppPaymentSuccessContract.Router> routerProvider;

  private final Provider<SuperAppPaymentSuccessInteractor> interactorProvider;

  private SuperAppPaymentSuccessModule_PresenterFactory(SuperAppPaymentSuccessModule module,
      Provider<SuperAppPaymentSuccessContract.Router> routerProvider,
      Provider<SuperAppPaymentSuccessInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SuperAppPaymentSuccessPresenter get() {
    // Router is requested before interactor; since the router factory has already built the cached
    // interactor, the second get() here just returns it.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static SuperAppPaymentSuccessModule_PresenterFactory create(
      SuperAppPaymentSuccessModule module,
      Provider<SuperAppPaymentSuccessContract.Router> routerProvider,
      Provider<SuperAppPaymentSuccessInteractor> interactorProvider) {
    return new SuperAppPaymentSuccessModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  /**
   * Static form lets callers build a presenter from ready objects without any provider.
   */
  public static SuperAppPaymentSuccessPresenter presenter(SuperAppPaymentSuccessModule instance,
      SuperAppPaymentSuccessContract.Router router,
      SuperAppPaymentSuccessInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
