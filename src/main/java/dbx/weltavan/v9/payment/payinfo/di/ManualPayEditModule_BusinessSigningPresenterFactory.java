/*
 * Assembles the BusinessSigningPresenter from a Context, a BusinessRouter, a
 * BusinessSigningInteractor and an already built BasePresenter via
 * ManualPayEditModule.businessSigningPresenter. These inputs match the types produced by
 * ManualPayEditModule_BusinessSigningRouterFactory,
 * ManualPayEditModule_BusinessSigningInteractorFactory and
 * ManualPayEditModule_BasePresenterFactory. Building this presenter therefore first needs a base
 * presenter, which in turn needs its own interactor and router. get resolves the four providers
 * and delegates to the static method.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_BusinessSigningPresenterFactory
    implements Factory<ManualPayEditContract.BusinessSigningPresenter> {
  private final ManualPayEditModule module;

  private final Provider<Context> provideContextProvider;

  /**
   * Yields a BusinessRouter, the type ManualPayEditModule_BusinessSigningRouterFactory supplies.
   */
  private final Provider<ManualPayEditContract.BusinessRouter> businessSigningRouterProvider;

  private final Provider<ManualPayEditContract.BusinessSigningInteractor>
      businessSigningInteractorProvider;

  /**
   * Gives this presenter the base presenter as an input. Whether it is the same instance the
   * all-presenter factory receives depends on how this provider is scoped.
   */
  private final Provider<ManualPayEditContract.BasePresenter> basePresenterProvider;

  private ManualPayEditModule_BusinessSigningPresenterFactory(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<ManualPayEditContract.BusinessRouter> businessSigningRouterProvider,
      Provider<ManualPayEditContract.BusinessSigningInteractor> businessSigningInteractorProvider,
      Provider<ManualPayEditContract.BasePresenter> basePresenterProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.businessSigningRouterProvider = businessSigningRouterProvider;
    this.businessSigningInteractorProvider = businessSigningInteractorProvider;
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Each call fetches a value from every provider, in the order context, router, interactor, base
   * presenter, and then asks the module for a presenter.
   */
  @Override
  public ManualPayEditContract.BusinessSigningPresenter get() {
    return businessSigningPresenter(
        module,
        provideContextProvider.get(),
        businessSigningRouterProvider.get(),
        businessSigningInteractorProvider.get(),
        basePresenterProvider.get());
  }

  public static ManualPayEditModule_BusinessSigningPresenterFactory create(
      ManualPayEditModule module,
      Provider<Context> provideContextProvider,
      Provider<ManualPayEditContract.BusinessRouter> businessSigningRouterProvider,
      Provider<ManualPayEditContract.BusinessSigningInteractor> businessSigningInteractorProvider,
      Provider<ManualPayEditContract.BasePresenter> basePresenterProvider) {
    return new ManualPayEditModule_BusinessSigningPresenterFactory(
        module,
        provideContextProvider,
        businessSigningRouterProvider,
        businessSigningInteractorProvider,
        basePresenterProvider);
  }

  /**
   * A null from the module becomes a NullPointerException via checkNotNullFromProvides.
   */
  public static ManualPayEditContract.BusinessSigningPresenter businessSigningPresenter(
      ManualPayEditModule module,
      Context context,
      ManualPayEditContract.BusinessRouter businessSigningRouter,
      ManualPayEditContract.BusinessSigningInteractor businessSigningInteractor,
      ManualPayEditContract.BasePresenter basePresenter) {
    return Preconditions.checkNotNullFromProvides(
        module.businessSigningPresenter(
            context, businessSigningRouter, businessSigningInteractor, basePresenter));
  }
}
