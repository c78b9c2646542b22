/*
 * Produces the rating dialog presenter by fetching the application Context, router and interactor
 * from their providers and handing them to RatingDialogModule.presenter. The rating component
 * passes scoped router and interactor providers, so every presenter from this factory shares those
 * two objects. The factory itself calls the module again on each get().
 */
package dbx.weltavan.v9.rating.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.rating.RatingDialogContract;
import dbx.weltavan.v9.rating.RatingDialogPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDialogModule_PresenterFactory implements Factory<RatingDialogPresenter> {
  private final RatingDialogModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<RatingDialogContract.Router> routerProvider;

  private final Provider<RatingDialogContract.Interactor> interactorProvider;

  public RatingDialogModule_PresenterFactory(RatingDialogModule module,
      Provider<Context> appContextProvider, Provider<RatingDialogContract.Router> routerProvider,
      Provider<RatingDialogContract.Interactor> interactorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RatingDialogPresenter get() {
    // The router is made from the fragment given to the component, so a presenter can only be
    // obtained once that fragment exists.
    return presenter(module, appContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static RatingDialogModule_PresenterFactory create(RatingDialogModule module,
      Provider<Context> appContextProvider, Provider<RatingDialogContract.Router> routerProvider,
      Provider<RatingDialogContract.Interactor> interactorProvider) {
    return new RatingDialogModule_PresenterFactory(module, appContextProvider, routerProvider, interactorProvider);
  }

  public static RatingDialogPresenter presenter(RatingDialogModule instance, Context appContext,
      RatingDialogContract.Router router, RatingDialogContract.Interactor interactor) {
    // A null presenter from the module surfaces as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(appContext, router, interactor));
  }
}
