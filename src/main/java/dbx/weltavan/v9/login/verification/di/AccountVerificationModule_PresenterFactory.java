/*
 * Wraps AccountVerificationModule.presenter as a Dagger Factory that needs four inputs: an Android
 * Context, a CommonBean, an interactor and a router. get() resolves all four from their providers
 * and passes them to the static presenter method, which calls the module and rejects a null
 * result. The component calls presenter directly. It passes values taken from MainComponent, the
 * interactor chain and the router, without creating this factory.
 */
package dbx.weltavan.v9.login.verification.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.login.verification.AccountVerificationInteractor;
import dbx.weltavan.v9.login.verification.AccountVerificationPresenter;
import dbx.weltavan.v9.login.verification.AccountVerificationRouter;

import javax.inject.Provider;

public final class AccountVerificationModule_PresenterFactory implements Factory<AccountVerificationPresenter> {
  private final AccountVerificationModule module;

  /**
   * Supplies the Context that becomes the first argument to module.presenter.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<AccountVerificationInteractor> interactorProvider;

  private final Provider<AccountVerificationRouter> routerProvider;

  public AccountVerificationModule_PresenterFactory(AccountVerificationModule module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AccountVerificationInteractor> interactorProvider,
      Provider<AccountVerificationRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AccountVerificationPresenter get() {
    // The four providers are called in argument order: context, CommonBean, interactor, router. If
    // any get() throws, module.presenter is never reached. Each get() here builds a new presenter
    // request, since this factory keeps no instance.
    return presenter(module, provideContextProvider.get(), commonBeanProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static AccountVerificationModule_PresenterFactory create(AccountVerificationModule module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<AccountVerificationInteractor> interactorProvider,
      Provider<AccountVerificationRouter> routerProvider) {
    return new AccountVerificationModule_PresenterFactory(module, provideContextProvider, commonBeanProvider, interactorProvider, routerProvider);
  }

  /**
   * All arguments must already be resolved. Only the module's return value is null-checked here,
   * not the inputs.
   */
  public static AccountVerificationPresenter presenter(AccountVerificationModule instance,
      Context context, CommonBean commonBean, AccountVerificationInteractor interactor,
      AccountVerificationRouter router) {
    // A null presenter from the module becomes a NullPointerException instead of reaching the
    // fragment.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, commonBean, interactor, router));
  }
}
