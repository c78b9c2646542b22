/*
 * Produces the CallCarRecordPresenter by passing a Context, the screen's Router and a
 * CallCarRecordInteractor to CallCarRecordModule.presenter. get() resolves the three providers in
 * the order context, router, interactor and then delegates to the static presenter method.
 * DaggerCallCarRecordComponent also calls that static method directly with values it has just
 * built. create takes the same arguments as the constructor and is an alternative to it.
 */
package dbx.weltavan.v9.record.fragment.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordContract;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordInteractor;
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordPresenter;

import javax.inject.Provider;

public final class CallCarRecordModule_PresenterFactory implements Factory<CallCarRecordPresenter> {
  private final CallCarRecordModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CallCarRecordContract.Router> routerProvider;

  private final Provider<CallCarRecordInteractor> interactorProvider;

  public CallCarRecordModule_PresenterFactory(
      CallCarRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallCarRecordContract.Router> routerProvider,
      Provider<CallCarRecordInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CallCarRecordPresenter get() {
    // No presenter is cached here, so every get() asks all three providers again and runs the
    // module method once more.
    return presenter(
        module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static CallCarRecordModule_PresenterFactory create(
      CallCarRecordModule module,
      Provider<Context> provideContextProvider,
      Provider<CallCarRecordContract.Router> routerProvider,
      Provider<CallCarRecordInteractor> interactorProvider) {
    return new CallCarRecordModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  /**
   * Proxies {@link CallCarRecordModule#presenter(Context, CallCarRecordContract.Router,
   * CallCarRecordInteractor)}.
   */
  public static CallCarRecordPresenter presenter(
      CallCarRecordModule instance,
      Context context,
      CallCarRecordContract.Router carRecordRouter,
      CallCarRecordInteractor interactor) {
    // A null result from the module's presenter method is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(context, carRecordRouter, interactor));
  }
}
