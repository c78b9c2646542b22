/*
 * Produces the CallCarMapPresenter by collecting an application Context, a
 * DispatchQueryTimerHelper, the interactor and the router from providers and passing them to
 * CallCarMapModule.presenter. The factory keeps no state beyond the module and the four providers.
 * Each get asks all four again, so how long the dependencies live is decided by the providers' own
 * bindings and not here.
 */
package dbx.weltavan.v9.car.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.car.CallCarMapInteractor;
import dbx.weltavan.v9.car.CallCarMapPresenter;
import dbx.weltavan.v9.car.CallCarMapRouter;

public final class CallCarMapModule_PresenterFactory implements Factory<CallCarMapPresenter> {
  private final CallCarMapModule module;

  /**
   * Context bound under the appContext name; it is passed through without any check on what kind
   * of Context it is.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

  private final Provider<CallCarMapInteractor> interactorProvider;

  private final Provider<CallCarMapRouter> routerProvider;

  private CallCarMapModule_PresenterFactory(CallCarMapModule module,
      Provider<Context> appContextProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarMapInteractor> interactorProvider,
      Provider<CallCarMapRouter> routerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CallCarMapPresenter get() {
    // Providers are resolved in argument order: context, timer helper, interactor, then router.
    return presenter(module, appContextProvider.get(), dispatchQueryTimerHelperProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static CallCarMapModule_PresenterFactory create(CallCarMapModule module,
      Provider<Context> appContextProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<CallCarMapInteractor> interactorProvider,
      Provider<CallCarMapRouter> routerProvider) {
    return new CallCarMapModule_PresenterFactory(module, appContextProvider, dispatchQueryTimerHelperProvider, interactorProvider, routerProvider);
  }

  /**
   * Public static so a component can call it with values it already holds. The module's result is
   * still null-checked before it is returned.
   */
  public static CallCarMapPresenter presenter(CallCarMapModule module, Context appContext,
      DispatchQueryTimerHelper dispatchQueryTimerHelper, CallCarMapInteractor interactor,
      CallCarMapRouter router) {
    return Preconditions.checkNotNullFromProvides(module.presenter(appContext, dispatchQueryTimerHelper, interactor, router));
  }
}
