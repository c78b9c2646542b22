/*
 * Builds a HomeServicePresenter by taking a Context, a DispatchQueryTimerHelper, an interactor and
 * a router from their providers and passing them to HomeServiceModule.presenter. A caller either
 * keeps a factory from create and calls get, which looks up all four dependencies again on every
 * call, or calls the static presenter method with values it already has. Both paths end in the
 * same null check.
 */
package dbx.weltavan.v9.homeservice.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper;
import dbx.weltavan.v9.homeservice.HomeServiceInteractor;
import dbx.weltavan.v9.homeservice.HomeServicePresenter;
import dbx.weltavan.v9.homeservice.HomeServiceRouter;

public final class HomeServiceModule_PresenterFactory implements Factory<HomeServicePresenter> {
  private final HomeServiceModule module;

  /**
   * Each provider is kept rather than its value, so every get asks it again; whether that yields a
   * new object or a shared one depends on how the provider was bound.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider;

  private final Provider<HomeServiceInteractor> interactorProvider;

  private final Provider<HomeServiceRouter> routerProvider;

  private HomeServiceModule_PresenterFactory(HomeServiceModule module,
      Provider<Context> provideContextProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<HomeServiceInteractor> interactorProvider,
      Provider<HomeServiceRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.dispatchQueryTimerHelperProvider = dispatchQueryTimerHelperProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HomeServicePresenter get() {
    // Arguments are fetched in the order the module method declares them: context, timer helper,
    // interactor, router.
    return presenter(module, provideContextProvider.get(), dispatchQueryTimerHelperProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HomeServiceModule_PresenterFactory create(HomeServiceModule module,
      Provider<Context> provideContextProvider,
      Provider<DispatchQueryTimerHelper> dispatchQueryTimerHelperProvider,
      Provider<HomeServiceInteractor> interactorProvider,
      Provider<HomeServiceRouter> routerProvider) {
    return new HomeServiceModule_PresenterFactory(module, provideContextProvider, dispatchQueryTimerHelperProvider, interactorProvider, routerProvider);
  }

  public static HomeServicePresenter presenter(HomeServiceModule instance, Context context,
      DispatchQueryTimerHelper dispatchQueryTimerHelper, HomeServiceInteractor interactor,
      HomeServiceRouter router) {
    // checkNotNullFromProvides throws if the module method returns null, so a null presenter fails
    // here rather than later in the caller.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, dispatchQueryTimerHelper, interactor, router));
  }
}
