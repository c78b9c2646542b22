/*
 * Builds an AvailableDiscountItemPresenter by calling the module's presenter() method with a
 * context, a router and an interactor, each taken from a stored provider. get() resolves all three
 * on every call. The static presenter() accepts ready values and throws NullPointerException if
 * the module returns null.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemContract;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemInteractor;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemPresenter;

public final class AvailableDiscountItemModule_PresenterFactory implements Factory<AvailableDiscountItemPresenter> {
  /**
   * The module is held directly, not through a provider, because it is the object whose
   * presenter() method is called.
   */
  private final AvailableDiscountItemModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<AvailableDiscountItemContract.Router> routerProvider;

  private final Provider<AvailableDiscountItemInteractor> interactorProvider;

  private AvailableDiscountItemModule_PresenterFactory(AvailableDiscountItemModule module,
      Provider<Context> provideContextProvider,
      Provider<AvailableDiscountItemContract.Router> routerProvider,
      Provider<AvailableDiscountItemInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  public static AvailableDiscountItemModule_PresenterFactory create(
      AvailableDiscountItemModule module, Provider<Context> provideContextProvider,
      Provider<AvailableDiscountItemContract.Router> routerProvider,
      Provider<AvailableDiscountItemInteractor> interactorProvider) {
    return new AvailableDiscountItemModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  @Override
  public AvailableDiscountItemPresenter get() {
    // Resolves the context, then the router, then the interactor on every call, so each call
    // yields a new presenter unless a caching wrapper sits around this factory.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static AvailableDiscountItemPresenter presenter(AvailableDiscountItemModule instance,
      Context context, AvailableDiscountItemContract.Router router,
      AvailableDiscountItemInteractor interactor) {
    // The presenter receives exactly the router and interactor instances resolved for this call.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, router, interactor));
  }
}
