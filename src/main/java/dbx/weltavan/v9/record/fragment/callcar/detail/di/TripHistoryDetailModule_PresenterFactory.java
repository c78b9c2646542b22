/*
 * Supplies a TripHistoryDetailPresenter by passing four values to
 * TripHistoryDetailModule.presenter: a Context, the interactor, the Router and the shared
 * CommonBean. Every get() resolves all four providers and then calls the module, so the presenter
 * is rebuilt each time, along with anything the providers themselves create. The static presenter
 * method is the same step for callers that already hold the four values.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailInteractor;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailPresenter;

import javax.inject.Provider;

public final class TripHistoryDetailModule_PresenterFactory implements Factory<TripHistoryDetailPresenter> {
  private final TripHistoryDetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripHistoryDetailInteractor> interactorProvider;

  /**
   * The router reaches the presenter only through this provider, so the presenter's navigation
   * target is whatever that provider returns at the moment get() runs.
   */
  private final Provider<TripHistoryDetailContract.Router> routerProvider;

  private final Provider<CommonBean> commonBeanProvider;

  public TripHistoryDetailModule_PresenterFactory(TripHistoryDetailModule module,
      Provider<Context> contextProvider, Provider<TripHistoryDetailInteractor> interactorProvider,
      Provider<TripHistoryDetailContract.Router> routerProvider,
      Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public TripHistoryDetailPresenter get() {
    // Providers are read in parameter order: context, interactor, router, common bean; a failure
    // in an earlier one stops the later ones from being resolved.
    return presenter(module, contextProvider.get(), interactorProvider.get(), routerProvider.get(), commonBeanProvider.get());
  }

  public static TripHistoryDetailModule_PresenterFactory create(TripHistoryDetailModule module,
      Provider<Context> contextProvider, Provider<TripHistoryDetailInteractor> interactorProvider,
      Provider<TripHistoryDetailContract.Router> routerProvider,
      Provider<CommonBean> commonBeanProvider) {
    return new TripHistoryDetailModule_PresenterFactory(module, contextProvider, interactorProvider, routerProvider, commonBeanProvider);
  }

  public static TripHistoryDetailPresenter presenter(TripHistoryDetailModule instance,
      Context context, TripHistoryDetailInteractor interactor,
      TripHistoryDetailContract.Router router, CommonBean commonBean) {
    // If the module method returns null, a NullPointerException is thrown here, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router, commonBean));
  }
}
