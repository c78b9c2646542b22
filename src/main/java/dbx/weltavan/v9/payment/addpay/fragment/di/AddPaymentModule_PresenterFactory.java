/*
 * Assembles the AddPaymentPresenter from four inputs: an application Context, the shared
 * CommonBean, the screen's Router and the Interactor. These are passed to
 * AddPaymentModule.presenter(). The factory keeps one Provider per input and resolves all four
 * inside get(). The static presenter() method takes the resolved objects and is the entry point
 * the component uses. Whatever object the module returns becomes the presenter that is injected
 * into the fragment.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentContract;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentInteractor;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentPresenter;

import javax.inject.Provider;

public final class AddPaymentModule_PresenterFactory implements Factory<AddPaymentPresenter> {
  private final AddPaymentModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AddPaymentContract.Router> routerProvider;

  private final Provider<AddPaymentInteractor> interactorProvider;

  public AddPaymentModule_PresenterFactory(AddPaymentModule module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AddPaymentContract.Router> routerProvider,
      Provider<AddPaymentInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddPaymentPresenter get() {
    // The Providers are resolved left to right, context, common bean, router, then interactor, and
    // all four are resolved again on every call.
    return presenter(module, provideContextProvider.get(), commonBeanProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static AddPaymentModule_PresenterFactory create(AddPaymentModule module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AddPaymentContract.Router> routerProvider,
      Provider<AddPaymentInteractor> interactorProvider) {
    return new AddPaymentModule_PresenterFactory(module, provideContextProvider, commonBeanProvider, routerProvider, interactorProvider);
  }

  /**
   * The mContext and mCommonBean arguments come from the main component in the component's wiring.
   */
  public static AddPaymentPresenter presenter(AddPaymentModule instance, Context mContext,
      CommonBean mCommonBean, AddPaymentContract.Router router,
      AddPaymentInteractor interactor) {
    // If the module returns null, this throws a NullPointerException before the fragment can
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(mContext, mCommonBean, router, interactor));
  }
}
