/*
 * Supplies a HistoryDetailMenuPresenter by handing a Context, the interactor and the Router to
 * HistoryDetailMenuModule.presenter. Every get() resolves the three providers in that order and
 * then calls the module, so a new presenter is built each time. DaggerHistoryDetailMenuComponent
 * uses the static presenter method with values it has already built.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuInteractor;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuPresenter;

import javax.inject.Provider;

public final class HistoryDetailMenuModule_PresenterFactory implements Factory<HistoryDetailMenuPresenter> {
  private final HistoryDetailMenuModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HistoryDetailMenuInteractor> interactorProvider;

  /**
   * The router reaches the presenter only through this provider; the component passes a router
   * built around its stored fragment.
   */
  private final Provider<HistoryDetailMenuContract.Router> routerProvider;

  public HistoryDetailMenuModule_PresenterFactory(HistoryDetailMenuModule module,
      Provider<Context> contextProvider,
      Provider<HistoryDetailMenuInteractor> interactorProvider,
      Provider<HistoryDetailMenuContract.Router> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HistoryDetailMenuPresenter get() {
    // If an earlier provider throws, the later ones are not resolved and no presenter is built.
    return presenter(module, contextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static HistoryDetailMenuModule_PresenterFactory create(HistoryDetailMenuModule module,
      Provider<Context> contextProvider, Provider<HistoryDetailMenuInteractor> interactorProvider,
      Provider<HistoryDetailMenuContract.Router> routerProvider) {
    return new HistoryDetailMenuModule_PresenterFactory(module, contextProvider, interactorProvider, routerProvider);
  }

  public static HistoryDetailMenuPresenter presenter(HistoryDetailMenuModule instance,
      Context context, HistoryDetailMenuInteractor interactor,
      HistoryDetailMenuContract.Router router) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // the fragment never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
