/*
 * Creates a ChangeTripV9Presenter from a Context, an AddressEditorRouter, a ChangeTripV9Router and
 * a ChangeTripV9Interactor. On get, each provider is asked for its value in that order, and the
 * four results go to the module's presenter method, whose output is null-checked. The factory
 * keeps no presenter, so sharing one presenter relies on a memoizing wrapper such as the
 * DoubleCheck the component applies.
 */
package dbx.weltavan.v9.quotation.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter;
import dbx.weltavan.v9.quotation.ChangeTripV9Interactor;
import dbx.weltavan.v9.quotation.ChangeTripV9Presenter;
import dbx.weltavan.v9.quotation.ChangeTripV9Router;

public final class ChangeTripV9Module_PresenterFactory implements Factory<ChangeTripV9Presenter> {
  private final ChangeTripV9Module module;

  /**
   * In the component this is the app context provider, which reads the context from the
   * MainComponent.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<AddressEditorRouter> routerProvider;

  private final Provider<ChangeTripV9Router> changeTripV9RouterProvider;

  private final Provider<ChangeTripV9Interactor> interactorProvider;

  private ChangeTripV9Module_PresenterFactory(ChangeTripV9Module module,
      Provider<Context> provideContextProvider, Provider<AddressEditorRouter> routerProvider,
      Provider<ChangeTripV9Router> changeTripV9RouterProvider,
      Provider<ChangeTripV9Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.changeTripV9RouterProvider = changeTripV9RouterProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeTripV9Presenter get() {
    // Resolving the router and interactor here can set off building their own dependency chains
    // the first time they are requested.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), changeTripV9RouterProvider.get(), interactorProvider.get());
  }

  public static ChangeTripV9Module_PresenterFactory create(ChangeTripV9Module module,
      Provider<Context> provideContextProvider, Provider<AddressEditorRouter> routerProvider,
      Provider<ChangeTripV9Router> changeTripV9RouterProvider,
      Provider<ChangeTripV9Interactor> interactorProvider) {
    return new ChangeTripV9Module_PresenterFactory(module, provideContextProvider, routerProvider, changeTripV9RouterProvider, interactorProvider);
  }

  public static ChangeTripV9Presenter presenter(ChangeTripV9Module instance, Context context,
      AddressEditorRouter router, ChangeTripV9Router changeTripV9Router,
      ChangeTripV9Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, changeTripV9Router, interactor));
  }
}
