/*
 * Produces a MoreCarPresenter by reading a MoreCarContract.Router from its provider and handing it
 * to the module's presenter method. DaggerMoreCarComponent wraps this factory in DoubleCheck, so
 * within one component the presenter is built once, on the first request.
 */
package dbx.weltavan.v9.ride_settings.more_car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.more_car.MoreCarContract;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarPresenter;

public final class MoreCarModule_PresenterFactory implements Factory<MoreCarPresenter> {
  private final MoreCarModule module;

  private final Provider<MoreCarContract.Router> routerProvider;

  private MoreCarModule_PresenterFactory(MoreCarModule module,
      Provider<MoreCarContract.Router> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public MoreCarPresenter get() {
    // Resolving the router here means the first presenter request can also trigger router
    // creation.
    return presenter(module, routerProvider.get());
  }

  public static MoreCarModule_PresenterFactory create(MoreCarModule module,
      Provider<MoreCarContract.Router> routerProvider) {
    return new MoreCarModule_PresenterFactory(module, routerProvider);
  }

  public static MoreCarPresenter presenter(MoreCarModule instance, MoreCarContract.Router router) {
    // A null from the module's presenter method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router));
  }
}
