/*
 * Supplies the payment-fail presenter by passing a Router to the module's presenter method. get()
 * resolves the router through its provider on every call, so any reuse depends on the provider it
 * was created with. The payment-fail component wraps both this factory and the router factory in
 * DoubleCheck.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailPresenter;

public final class SuperAppPaymentFailModule_PresenterFactory implements Factory<SuperAppPaymentFailPresenter> {
  private final SuperAppPaymentFailModule module;

  private final Provider<SuperAppPaymentFailContract.Router> routerProvider;

  private SuperAppPaymentFailModule_PresenterFactory(SuperAppPaymentFailModule module,
      Provider<SuperAppPaymentFailContract.Router> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public SuperAppPaymentFailPresenter get() {
    return presenter(module, routerProvider.get());
  }

  public static SuperAppPaymentFailModule_PresenterFactory create(
      SuperAppPaymentFailModule module, Provider<SuperAppPaymentFailContract.Router> routerProvider) {
    return new SuperAppPaymentFailModule_PresenterFactory(module, routerProvider);
  }

  public static SuperAppPaymentFailPresenter presenter(SuperAppPaymentFailModule module,
      SuperAppPaymentFailContract.Router router) {
    // A null result from module.presenter is turned into a NullPointerException here rather than
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(module.presenter(router));
  }
}
