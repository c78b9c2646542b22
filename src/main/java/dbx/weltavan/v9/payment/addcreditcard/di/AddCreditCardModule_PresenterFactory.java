/*
 * Creates the AddCreditCardPresenter by handing the module an application Context, the screen's
 * Router and an AddCreditCardInteractor. get draws each argument from its provider and passes them
 * to the static presenter method. The component also calls that method directly with values it has
 * built itself. The module's result is checked for null before it is returned.
 */
package dbx.weltavan.v9.payment.addcreditcard.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardInteractor;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCreditCardModule_PresenterFactory implements Factory<AddCreditCardPresenter> {
  private final AddCreditCardModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<AddCreditCardContract.Router> routerProvider;

  private final Provider<AddCreditCardInteractor> interactorProvider;

  private AddCreditCardModule_PresenterFactory(AddCreditCardModule module,
      Provider<Context> provideContextProvider,
      Provider<AddCreditCardContract.Router> routerProvider,
      Provider<AddCreditCardInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddCreditCardPresenter get() {
    // Arguments are fetched left to right, so the context provider is asked before the router and
    // the interactor; if any of them throws, no presenter is made.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static AddCreditCardModule_PresenterFactory create(AddCreditCardModule module,
      Provider<Context> provideContextProvider,
      Provider<AddCreditCardContract.Router> routerProvider,
      Provider<AddCreditCardInteractor> interactorProvider) {
    return new AddCreditCardModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  // Callers must supply non-null arguments themselves, because only the returned presenter is
  // checked here.
  public static AddCreditCardPresenter presenter(AddCreditCardModule instance, Context context,
      AddCreditCardContract.Router router, AddCreditCardInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
