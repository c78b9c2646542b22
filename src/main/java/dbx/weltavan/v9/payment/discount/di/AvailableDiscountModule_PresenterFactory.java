/*
 * Builds AvailableDiscountPresenter from a Context, a router and an interactor. The router is made
 * from a fragment and an AlertDialogBuilder, and the interactor from a common bean, a credit-card
 * helper and a share model, as the sibling factories show. get() resolves all three providers on
 * each call and delegates to the static presenter(), which calls
 * AvailableDiscountModule.presenter(). AvailableDiscountPresenter is the type that
 * AvailableDiscountDialogFragment_MembersInjector writes into the fragment's presenter field.
 */
package dbx.weltavan.v9.payment.discount.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.discount.AvailableDiscountContract;
import dbx.weltavan.v9.payment.discount.AvailableDiscountPresenter;

public final class AvailableDiscountModule_PresenterFactory implements Factory<AvailableDiscountPresenter> {
  private final AvailableDiscountModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<AvailableDiscountContract.Router> routerProvider;

  private final Provider<AvailableDiscountContract.Interactor> interactorProvider;

  private AvailableDiscountModule_PresenterFactory(AvailableDiscountModule module,
      Provider<Context> provideContextProvider, Provider<AvailableDiscountContract.Router> routerProvider,
      Provider<AvailableDiscountContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AvailableDiscountPresenter get() {
    // The context is resolved first, then the router, then the interactor. Nothing is kept, so
    // each get() builds the chain through the module again.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static AvailableDiscountModule_PresenterFactory create(AvailableDiscountModule module,
      Provider<Context> provideContextProvider, Provider<AvailableDiscountContract.Router> routerProvider,
      Provider<AvailableDiscountContract.Interactor> interactorProvider) {
    return new AvailableDiscountModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static AvailableDiscountPresenter presenter(AvailableDiscountModule instance,
      Context context, AvailableDiscountContract.Router router,
      AvailableDiscountContract.Interactor interactor) {
    // A null presenter from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
