/*
 * Builds a RedeemPresenter from an Android Context, an interactor and a router through the
 * module's presenter method. Each call to get reads every provider once and returns a new
 * presenter. DaggerRedeemComponent does not use get; it calls the static presenter method directly
 * with values it has already resolved.
 */
package dbx.weltavan.v9.payment_discount.redeem.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.redeem.RedeemInteractor;
import dbx.weltavan.v9.payment_discount.redeem.RedeemPresenter;
import dbx.weltavan.v9.payment_discount.redeem.RedeemRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemModule_PresenterFactory implements Factory<RedeemPresenter> {
  private final RedeemModule module;

  // Supplies the Context that the module receives as mContext.
  private final Provider<Context> provideContextProvider;

  private final Provider<RedeemInteractor> interactorProvider;

  private final Provider<RedeemRouter> routerProvider;

  private RedeemModule_PresenterFactory(RedeemModule module,
      Provider<Context> provideContextProvider, Provider<RedeemInteractor> interactorProvider,
      Provider<RedeemRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public RedeemPresenter get() {
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static RedeemModule_PresenterFactory create(RedeemModule module,
      Provider<Context> provideContextProvider, Provider<RedeemInteractor> interactorProvider,
      Provider<RedeemRouter> routerProvider) {
    return new RedeemModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static RedeemPresenter presenter(RedeemModule instance, Context mContext,
      RedeemInteractor interactor, RedeemRouter router) {
    // A null from the module's presenter method becomes a NullPointerException, so an injected
    // presenter is never null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(mContext, interactor, router));
  }
}
