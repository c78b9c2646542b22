/*
 * Assembles a CallCarChosePresenter from an interactor and two routers by passing them to
 * CallCarChoseModule.presenter. get() resolves all three providers before the module runs, so each
 * dependency is produced anew per call unless its own provider caches. DaggerCallCarChoseComponent
 * bypasses get() and calls the static presenter method with objects it builds itself.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseInteractor;
import dbx.weltavan.v9.car.call_car_chose.CallCarChosePresenter;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseRouter;

public final class CallCarChoseModule_PresenterFactory implements Factory<CallCarChosePresenter> {
  private final CallCarChoseModule module;

  private final Provider<CallCarChoseInteractor> interactorProvider;

  private final Provider<AddressEditorRouter> addressEditorRouterProvider;

  private final Provider<CallCarChoseRouter> routerProvider;

  private CallCarChoseModule_PresenterFactory(CallCarChoseModule module,
      Provider<CallCarChoseInteractor> interactorProvider,
      Provider<AddressEditorRouter> addressEditorRouterProvider,
      Provider<CallCarChoseRouter> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.addressEditorRouterProvider = addressEditorRouterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CallCarChosePresenter get() {
    // The three providers are evaluated left to right, so the interactor is produced before the
    // address editor router, which is produced before the call car chose router.
    return presenter(module, interactorProvider.get(), addressEditorRouterProvider.get(), routerProvider.get());
  }

  public static CallCarChoseModule_PresenterFactory create(CallCarChoseModule module,
      Provider<CallCarChoseInteractor> interactorProvider,
      Provider<AddressEditorRouter> addressEditorRouterProvider,
      Provider<CallCarChoseRouter> routerProvider) {
    return new CallCarChoseModule_PresenterFactory(module, interactorProvider, addressEditorRouterProvider, routerProvider);
  }

  public static CallCarChosePresenter presenter(CallCarChoseModule instance,
      CallCarChoseInteractor interactor, AddressEditorRouter addressEditorRouter,
      CallCarChoseRouter callCarChoseRouter) {
    // NullPointerException is thrown if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, addressEditorRouter, callCarChoseRouter));
  }
}
