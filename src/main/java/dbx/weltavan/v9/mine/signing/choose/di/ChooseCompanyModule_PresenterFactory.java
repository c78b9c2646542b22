/*
 * Builds the choose-company presenter by handing ChooseCompanyModule.presenter an app Context, the
 * screen's router and its interactor. Each of the three is taken from its provider at call time
 * and passed in that order: context, router, interactor.
 */
package dbx.weltavan.v9.mine.signing.choose.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyContract;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyPresenter;

public final class ChooseCompanyModule_PresenterFactory implements Factory<ChooseCompanyPresenter> {
  private final ChooseCompanyModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<ChooseCompanyContract.Router> routerProvider;

  private final Provider<ChooseCompanyContract.Interactor> interactorProvider;

  private ChooseCompanyModule_PresenterFactory(ChooseCompanyModule module,
      Provider<Context> provideContextProvider, Provider<ChooseCompanyContract.Router> routerProvider,
      Provider<ChooseCompanyContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChooseCompanyPresenter get() {
    // Reading all three providers here means the router and interactor are built on the first
    // presenter request if they are not yet cached. The factory itself makes a new presenter on
    // every call.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static ChooseCompanyModule_PresenterFactory create(ChooseCompanyModule module,
      Provider<Context> provideContextProvider, Provider<ChooseCompanyContract.Router> routerProvider,
      Provider<ChooseCompanyContract.Interactor> interactorProvider) {
    return new ChooseCompanyModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static ChooseCompanyPresenter presenter(ChooseCompanyModule module, Context context,
      ChooseCompanyContract.Router router, ChooseCompanyContract.Interactor interactor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.presenter(context, router, interactor));
  }
}
