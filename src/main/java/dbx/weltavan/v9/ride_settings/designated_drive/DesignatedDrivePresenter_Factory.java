/*
 * Supplies DesignatedDrivePresenter instances from three providers: interactor, router and
 * BuildOrderCompObjUseCase. get resolves each provider once, in that order, and hands the values
 * to newInstance. Nothing is kept between calls, so each get creates a fresh presenter.
 */
package dbx.weltavan.v9.ride_settings.designated_drive;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.new_ride_setting.usecase.BuildOrderCompObjUseCase;

public final class DesignatedDrivePresenter_Factory
    implements Factory<DesignatedDrivePresenter> {
  private final Provider<DesignatedDriveInteractor> interactorProvider;

  private final Provider<DesignatedDriveRouter> routerProvider;

  private final Provider<BuildOrderCompObjUseCase> buildOrderCompObjUseCaseProvider;

  /**
   * Private, so instances come only through create, which stores the providers without calling
   * them.
   */
  private DesignatedDrivePresenter_Factory(
      Provider<DesignatedDriveInteractor> interactorProvider,
      Provider<DesignatedDriveRouter> routerProvider,
      Provider<BuildOrderCompObjUseCase> buildOrderCompObjUseCaseProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.buildOrderCompObjUseCaseProvider = buildOrderCompObjUseCaseProvider;
  }

  @Override
  public DesignatedDrivePresenter get() {
    return newInstance(interactorProvider.get(), routerProvider.get(), buildOrderCompObjUseCaseProvider.get());
  }

  public static DesignatedDrivePresenter_Factory create(
      Provider<DesignatedDriveInteractor> interactorProvider,
      Provider<DesignatedDriveRouter> routerProvider,
      Provider<BuildOrderCompObjUseCase> buildOrderCompObjUseCaseProvider) {
    return new DesignatedDrivePresenter_Factory(interactorProvider, routerProvider, buildOrderCompObjUseCaseProvider);
  }

  /**
   * Direct path for callers that already hold the three collaborators; unlike the module-based
   * presenter factory, it wraps its result in no null check.
   */
  public static DesignatedDrivePresenter newInstance(DesignatedDriveInteractor interactor,
      DesignatedDriveRouter router, BuildOrderCompObjUseCase buildOrderCompObjUseCase) {
    return new DesignatedDrivePresenter(interactor, router, buildOrderCompObjUseCase);
  }
}
