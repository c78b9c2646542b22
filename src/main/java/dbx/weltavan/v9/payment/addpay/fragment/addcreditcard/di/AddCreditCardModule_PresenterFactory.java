/*
 * Builds an AddCreditCardPresenter by passing an Android Context, the screen's Router and its
 * interactor to AddCreditCardModule.presenter. Three providers are resolved on each get call in
 * the order context, router, interactor, and the module's result is checked for null before it is
 * returned.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardInteractor;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardPresenter;

import javax.inject.Provider;

public final class AddCreditCardModule_PresenterFactory implements Factory<AddCreditCardPresenter> {
  private final AddCreditCardModule module;

  /**
   * Supplies the Context given to the presenter; in DaggerAddCreditCardComponent this comes from
   * the main component's application context.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<AddCreditCardContract.Router> routerProvider;

  private final Provider<AddCreditCardInteractor> interactorProvider;

  public AddCreditCardModule_PresenterFactory(AddCreditCardModule module,
      Provider<Context> provideContextProvider, Provider<AddCreditCardContract.Router> routerProvider,
      Provider<AddCreditCardInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddCreditCardPresenter get() {
    // Java evaluates the arguments left to right, so the context is obtained first and the
    // interactor last; a provider that fails aborts the call before the module is reached.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static AddCreditCardModule_PresenterFactory create(AddCreditCardModule module,
      Provider<Context> provideContextProvider, Provider<AddCreditCardContract.Router> routerProvider,
      Provider<AddCreditCardInteractor> interactorProvider) {
    return new AddCreditCardModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  /**
   * Used by the component with concrete values, avoiding Provider objects; throws
   * NullPointerException if the module's presenter method returns null.
   */
  public static AddCreditCardPresenter presenter(AddCreditCardModule instance,
      Context context, AddCreditCardContract.Router router, AddCreditCardInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
