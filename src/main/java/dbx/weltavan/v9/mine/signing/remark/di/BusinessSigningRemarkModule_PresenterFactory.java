/*
 * Produces the remark presenter by passing a Context, the router and the interactor to the
 * module's presenter method. The three providers are read on each get(), in that order, and the
 * factory stores no result. Without an outer DoubleCheck, every call would build a new presenter
 * together with whatever the router and interactor providers hand back.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkContract;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkInteractor;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkPresenter;

public final class BusinessSigningRemarkModule_PresenterFactory implements Factory<BusinessSigningRemarkPresenter> {
  private final BusinessSigningRemarkModule module;

  /**
   * Despite the name, the component feeds this provider the application context taken from
   * MainComponent.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<BusinessSigningRemarkContract.Router> routerProvider;

  private final Provider<BusinessSigningRemarkInteractor> interactorProvider;

  private BusinessSigningRemarkModule_PresenterFactory(
      BusinessSigningRemarkModule module,
      Provider<Context> provideContextProvider,
      Provider<BusinessSigningRemarkContract.Router> routerProvider,
      Provider<BusinessSigningRemarkInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BusinessSigningRemarkPresenter get() {
    // If any provider throws, the call stops before the module is reached.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static BusinessSigningRemarkModule_PresenterFactory create(
      BusinessSigningRemarkModule module,
      Provider<Context> provideContextProvider,
      Provider<BusinessSigningRemarkContract.Router> routerProvider,
      Provider<BusinessSigningRemarkInteractor> interactorProvider) {
    return new BusinessSigningRemarkModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static BusinessSigningRemarkPresenter presenter(BusinessSigningRemarkModule module,
      Context context, BusinessSigningRemarkContract.Router router,
      BusinessSigningRemarkInteractor interactor) {
    // The module must return non-null; otherwise NullPointerException is thrown before the
    // presenter reaches the fragment.
    return Preconditions.checkNotNullFromProvides(module.presenter(context, router, interactor));
  }
}
