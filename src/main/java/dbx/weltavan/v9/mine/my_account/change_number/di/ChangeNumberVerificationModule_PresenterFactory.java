/*
 * Builds a ChangeNumberVerificationPresenter through the module's presenter method from a Context,
 * the shared CommonBean, the interactor and the router. get pulls one value from each of the four
 * providers in that order and hands them to the static presenter method. The component calls
 * presenter directly with values it builds itself, so this factory object is only needed where
 * providers are wired.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationInteractor;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationPresenter;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationRouter;

import javax.inject.Provider;

public final class ChangeNumberVerificationModule_PresenterFactory implements Factory<ChangeNumberVerificationPresenter> {
  private final ChangeNumberVerificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  /**
   * The presenter depends on both the interactor and the router, so each get here also resolves
   * those two, and through the interactor the member API helper below it.
   */
  private final Provider<ChangeNumberVerificationInteractor> interactorProvider;

  private final Provider<ChangeNumberVerificationRouter> routerProvider;

  public ChangeNumberVerificationModule_PresenterFactory(ChangeNumberVerificationModule module,
      Provider<Context> contextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<ChangeNumberVerificationInteractor> interactorProvider,
      Provider<ChangeNumberVerificationRouter> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChangeNumberVerificationPresenter get() {
    return presenter(module, contextProvider.get(), commonBeanProvider.get(),
        interactorProvider.get(), routerProvider.get());
  }

  public static ChangeNumberVerificationModule_PresenterFactory create(
      ChangeNumberVerificationModule module, Provider<Context> contextProvider,
      Provider<CommonBean> commonBeanProvider,
      Provider<ChangeNumberVerificationInteractor> interactorProvider,
      Provider<ChangeNumberVerificationRouter> routerProvider) {
    return new ChangeNumberVerificationModule_PresenterFactory(module, contextProvider, commonBeanProvider,
        interactorProvider, routerProvider);
  }

  public static ChangeNumberVerificationPresenter presenter(ChangeNumberVerificationModule instance,
      Context context, CommonBean commonBean, ChangeNumberVerificationInteractor interactor,
      ChangeNumberVerificationRouter router) {
    // Throws a NullPointerException if the module's presenter method returns null, rather than
    // letting a null presenter be injected into the fragment.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, commonBean, interactor, router));
  }
}
