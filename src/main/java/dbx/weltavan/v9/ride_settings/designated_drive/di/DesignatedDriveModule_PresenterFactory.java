/*
 * Supplies DesignatedDrivePresenter through DesignatedDriveModule.presenter, which takes only an
 * interactor and a router. get resolves the interactor provider, then the router provider, on each
 * call and passes both to the static presenter method, which the component also calls directly.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveInteractor;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDrivePresenter;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRouter;

public final class DesignatedDriveModule_PresenterFactory
    implements Factory<DesignatedDrivePresenter> {
  private final DesignatedDriveModule module;

  private final Provider<DesignatedDriveInteractor> interactorProvider;

  private final Provider<DesignatedDriveRouter> routerProvider;

  private DesignatedDriveModule_PresenterFactory(DesignatedDriveModule module,
      Provider<DesignatedDriveInteractor> interactorProvider,
      Provider<DesignatedDriveRouter> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DesignatedDrivePresenter get() {
    return presenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static DesignatedDriveModule_PresenterFactory create(DesignatedDriveModule module,
      Provider<DesignatedDriveInteractor> interactorProvider,
      Provider<DesignatedDriveRouter> routerProvider) {
    return new DesignatedDriveModule_PresenterFactory(module, interactorProvider, routerProvider);
  }

  /**
   * A null from the module's presenter method is rejected with a NullPointerException, so a
   * fragment injected through this path never gets a null presenter.
   */
  public static DesignatedDrivePresenter presenter(DesignatedDriveModule instance,
      DesignatedDriveInteractor interactor, DesignatedDriveRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
  }
}
