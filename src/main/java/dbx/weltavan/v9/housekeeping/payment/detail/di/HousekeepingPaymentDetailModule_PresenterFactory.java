/*
 * Produces a HousekeepingPaymentDetailPresenter from three inputs: an Android Context, an
 * interactor and a router. All three go to the module's presenter method. get reads every provider
 * on each call, so the presenter is only as fresh or shared as those providers make it. The static
 * presenter method takes ready values instead, and DaggerHousekeepingPaymentDetailComponent calls
 * it with objects it has just built.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailInteractor;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailPresenter;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailRouter;

public final class HousekeepingPaymentDetailModule_PresenterFactory implements Factory<HousekeepingPaymentDetailPresenter> {
  private final HousekeepingPaymentDetailModule module;

  /**
   * This feeds the Context argument; in the component shown it is filled from
   * MainComponent.appContext.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<HousekeepingPaymentDetailInteractor> interactorProvider;

  private final Provider<HousekeepingPaymentDetailRouter> routerProvider;

  private HousekeepingPaymentDetailModule_PresenterFactory(HousekeepingPaymentDetailModule module, Provider<Context> provideContextProvider, Provider<HousekeepingPaymentDetailInteractor> interactorProvider, Provider<HousekeepingPaymentDetailRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HousekeepingPaymentDetailPresenter get() {
    // The providers are read left to right: context first, then interactor, then router.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HousekeepingPaymentDetailModule_PresenterFactory create(HousekeepingPaymentDetailModule module, Provider<Context> provideContextProvider, Provider<HousekeepingPaymentDetailInteractor> interactorProvider, Provider<HousekeepingPaymentDetailRouter> routerProvider) {
    return new HousekeepingPaymentDetailModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static HousekeepingPaymentDetailPresenter presenter(HousekeepingPaymentDetailModule instance, Context context, HousekeepingPaymentDetailInteractor interactor, HousekeepingPaymentDetailRouter router) {
    // A null presenter from the module throws a NullPointerException here, so injection never
    // assigns null to the fragment's presenter field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
