/*
 * Builds the CreditCardPresenter through ManualPayEditModule.creditCardPresenter from a Context,
 * the CreditCardInteractor, a CreditCardRouter and a CommonBean. The interactor matches the type
 * ManualPayEditModule_CreditCardInteractorFactory supplies, and the router matches the type
 * ManualPayEditModule_RouterFactory supplies. get fetches the four values and delegates to the
 * static creditCardPresenter, which requires a non-null result.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_CreditCardPresenterFactory
    implements Factory<ManualPayEditContract.CreditCardPresenter> {
  private final ManualPayEditModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ManualPayEditContract.CreditCardInteractor> creditCardInteractorProvider;

  /**
   * Provides a CreditCardRouter, the same type that ManualPayEditModule_RouterFactory returns.
   */
  private final Provider<ManualPayEditContract.CreditCardRouter> creditCardRouterProvider;

  /**
   * Apart from the Context, CommonBean is the only input of this presenter that no factory in this
   * package produces.
   */
  private final Provider<CommonBean> commonBeanProvider;

  private ManualPayEditModule_CreditCardPresenterFactory(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<ManualPayEditContract.CreditCardInteractor> creditCardInteractorProvider,
      Provider<ManualPayEditContract.CreditCardRouter> creditCardRouterProvider,
      Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.creditCardInteractorProvider = creditCardInteractorProvider;
    this.creditCardRouterProvider = creditCardRouterProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  /**
   * Fetches context, interactor, router and bean in that order on every call. Nothing is cached,
   * so repeated calls build repeated presenters unless reuse is arranged outside this factory.
   */
  @Override
  public ManualPayEditContract.CreditCardPresenter get() {
    return creditCardPresenter(
        module,
        provideContextProvider.get(),
        creditCardInteractorProvider.get(),
        creditCardRouterProvider.get(),
        commonBeanProvider.get());
  }

  public static ManualPayEditModule_CreditCardPresenterFactory create(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<ManualPayEditContract.CreditCardInteractor> creditCardInteractorProvider,
      Provider<ManualPayEditContract.CreditCardRouter> creditCardRouterProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new ManualPayEditModule_CreditCardPresenterFactory(
        module,
        provideContextProvider,
        creditCardInteractorProvider,
        creditCardRouterProvider,
        commonBeanProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into a NullPointerException.
   */
  public static ManualPayEditContract.CreditCardPresenter creditCardPresenter(
      ManualPayEditModule module,
      Context context,
      ManualPayEditContract.CreditCardInteractor creditCardInteractor,
      ManualPayEditContract.CreditCardRouter creditCardRouter,
      CommonBean commonBean) {
    return Preconditions.checkNotNullFromProvides(
        module.creditCardPresenter(context, creditCardInteractor, creditCardRouter, commonBean));
  }
}
