/*
 * Supplies the BusinessSigningTransactionV9Presenter by passing a context, the router and the
 * interactor to the module's presenter method. get() pulls each dependency from its provider at
 * call time and hands them to the static presenter method. The factory keeps no instance, and the
 * component wraps it in DoubleCheck so one presenter is reused per component.
 */
package dbx.weltavan.v9.payment.signing.transaction.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Contract;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Interactor;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Presenter;

import javax.inject.Provider;

public final class BusinessSigningTransactionV9Module_PresenterFactory implements Factory<BusinessSigningTransactionV9Presenter> {
  private final BusinessSigningTransactionV9Module module;

  private final Provider<Context> provideContextProvider;

  /**
   * Taking providers rather than values lets this factory be built during component setup, before
   * any router or interactor exists. Values are requested only inside get().
   */
  private final Provider<BusinessSigningTransactionV9Contract.Router> routerProvider;

  private final Provider<BusinessSigningTransactionV9Interactor> interactorProvider;

  public BusinessSigningTransactionV9Module_PresenterFactory(
      BusinessSigningTransactionV9Module module, Provider<Context> provideContextProvider,
      Provider<BusinessSigningTransactionV9Contract.Router> routerProvider,
      Provider<BusinessSigningTransactionV9Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BusinessSigningTransactionV9Presenter get() {
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static BusinessSigningTransactionV9Module_PresenterFactory create(
      BusinessSigningTransactionV9Module module, Provider<Context> provideContextProvider,
      Provider<BusinessSigningTransactionV9Contract.Router> routerProvider,
      Provider<BusinessSigningTransactionV9Interactor> interactorProvider) {
    return new BusinessSigningTransactionV9Module_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static BusinessSigningTransactionV9Presenter presenter(
      BusinessSigningTransactionV9Module instance, Context context,
      BusinessSigningTransactionV9Contract.Router router,
      BusinessSigningTransactionV9Interactor interactor) {
    // Fails with NullPointerException if the module's presenter method returns null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
