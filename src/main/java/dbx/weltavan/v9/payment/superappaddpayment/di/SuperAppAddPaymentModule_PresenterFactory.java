/*
 * Exposes the module's presenter binding, whose inputs are a context, the common bean, a router
 * and an interactor. The Factory form holds a provider for each input and asks all four on every
 * get, so it yields a new presenter per call only if the module method creates one. The static
 * presenter method takes already built inputs and is the path DaggerSuperAppAddPaymentComponent
 * follows. Both forward to SuperAppAddPaymentModule.presenter and throw if it returns null.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentContract;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentInteractor;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentPresenter;

public final class SuperAppAddPaymentModule_PresenterFactory
    implements Factory<SuperAppAddPaymentPresenter> {
  private final SuperAppAddPaymentModule module;

  /**
   * Only the module is used directly; the four providers are read lazily in get(), in field order.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<SuperAppAddPaymentContract.Router> routerProvider;

  private final Provider<SuperAppAddPaymentInteractor> interactorProvider;

  private SuperAppAddPaymentModule_PresenterFactory(
          SuperAppAddPaymentModule module,
      Provider<Context> provideContextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<SuperAppAddPaymentContract.Router> routerProvider,
      Provider<SuperAppAddPaymentInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SuperAppAddPaymentPresenter get() {
    // The providers are called in the order context, common bean, router, interactor, so any
    // construction side effects in them happen in that order.
    return Preconditions.checkNotNullFromProvides(
            module.presenter(
            provideContextProvider.get(),
            commonBeanProvider.get(),
            routerProvider.get(),
            interactorProvider.get()
        )
    );
  }

  public static SuperAppAddPaymentModule_PresenterFactory create(
          SuperAppAddPaymentModule module,
      Provider<Context> provideContextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<SuperAppAddPaymentContract.Router> routerProvider,
      Provider<SuperAppAddPaymentInteractor> interactorProvider) {
    // create only stores its arguments; a null provider is not detected until get() dereferences
    // it.
    return new SuperAppAddPaymentModule_PresenterFactory(
        module, provideContextProvider, commonBeanProvider, routerProvider, interactorProvider);
  }

  /** Proxies {@link SuperAppAddPaymentModule#presenter(Context, CommonBean, SuperAppAddPaymentContract.Router, SuperAppAddPaymentInteractor)}. */
  public static SuperAppAddPaymentPresenter presenter(
          SuperAppAddPaymentModule instance,
      Context context,
      CommonBean commonBean,
      SuperAppAddPaymentContract.Router router,
      SuperAppAddPaymentInteractor interactor) {
    // The inputs are forwarded as given, and only the returned presenter is checked for null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, commonBean, router, interactor));
  }
}
