/*
 * Supplies a PayRecordPresenter by calling the module's presenter method with a context, router
 * and interactor taken from stored providers. Each get asks all three providers and the module
 * anew; reuse of one presenter per component comes from the DoubleCheck wrapper the component
 * places around this factory.
 */
package dbx.weltavan.v9.record.fragment.pay.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.pay.PayRecordContract;
import dbx.weltavan.v9.record.fragment.pay.PayRecordInteractor;
import dbx.weltavan.v9.record.fragment.pay.PayRecordPresenter;

import javax.inject.Provider;

public final class PayRecordModule_PresenterFactory implements Factory<PayRecordPresenter> {
  private final PayRecordModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<PayRecordContract.Router> routerProvider;

  private final Provider<PayRecordInteractor> interactorProvider;

  public PayRecordModule_PresenterFactory(PayRecordModule module,
      Provider<Context> provideContextProvider, Provider<PayRecordContract.Router> routerProvider,
      Provider<PayRecordInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PayRecordPresenter get() {
    // Arguments are evaluated left to right, so the router is obtained before the interactor; with
    // the component's wiring, a first call may build both here.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static PayRecordModule_PresenterFactory create(PayRecordModule module,
      Provider<Context> provideContextProvider, Provider<PayRecordContract.Router> routerProvider,
      Provider<PayRecordInteractor> interactorProvider) {
    // Only stores the providers; no dependency is created until get.
    return new PayRecordModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static PayRecordPresenter presenter(PayRecordModule instance, Context context,
      PayRecordContract.Router router, PayRecordInteractor interactor) {
    // A null presenter from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
