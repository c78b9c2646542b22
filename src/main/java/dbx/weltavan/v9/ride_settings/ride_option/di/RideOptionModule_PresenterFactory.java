/*
 * Produces a RideOptionPresenter from a router and an interactor, each pulled from its provider on
 * every get and passed to RideOptionModule.presenter. The static presenter method lets a caller
 * supply both values directly.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.ride_option.RideOptionContract;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionInteractor;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionPresenter;

public final class RideOptionModule_PresenterFactory implements Factory<RideOptionPresenter> {
  private final RideOptionModule module;

  private final Provider<RideOptionContract.Router> routerProvider;

  private final Provider<RideOptionInteractor> interactorProvider;

  private RideOptionModule_PresenterFactory(RideOptionModule module,
      Provider<RideOptionContract.Router> routerProvider,
      Provider<RideOptionInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RideOptionPresenter get() {
    // The router is fetched before the interactor. In the component both providers are cached, so
    // the first call here builds the fragment-backed router and the whole interactor chain, and
    // later calls reuse them.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static RideOptionModule_PresenterFactory create(RideOptionModule module,
      Provider<RideOptionContract.Router> routerProvider,
      Provider<RideOptionInteractor> interactorProvider) {
    return new RideOptionModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static RideOptionPresenter presenter(RideOptionModule instance,
      RideOptionContract.Router router, RideOptionInteractor interactor) {
    // A null presenter returned by the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
