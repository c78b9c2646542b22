/*
 * Produces a DesignatedDriveInteractor by delegating to DesignatedDriveModule.interactor with a
 * repository and four API helpers. create only stores the module and the providers. get resolves
 * each provider once per call, in parameter order, and passes the results to the static interactor
 * method. The component also calls that method directly with values it built itself. Nothing is
 * cached, so every get returns whatever the module makes for that call.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveInteractor;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRepo;

public final class DesignatedDriveModule_InteractorFactory
    implements Factory<DesignatedDriveInteractor> {
  private final DesignatedDriveModule module;

  /**
   * Typed as the concrete DesignatedDriveRepo, unlike the interface type that
   * DesignatedDriveInteractor_Factory asks for.
   */
  private final Provider<DesignatedDriveRepo> repositoryProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider;

  private final Provider<SettingsApiContract> settingApiHelperProvider;

  private DesignatedDriveModule_InteractorFactory(DesignatedDriveModule module,
      Provider<DesignatedDriveRepo> repositoryProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.estimatedFareApiHelperProvider = estimatedFareApiHelperProvider;
    this.settingApiHelperProvider = settingApiHelperProvider;
  }

  /**
   * Resolves the repository, tik list, NCPM, estimated fare and settings providers in that order;
   * if any provider throws, the later ones are not called and the module is never reached.
   */
  @Override
  public DesignatedDriveInteractor get() {
    return interactor(module, repositoryProvider.get(), tikListApiHelperProvider.get(), ncpmApiHelperProvider.get(), estimatedFareApiHelperProvider.get(), settingApiHelperProvider.get());
  }

  public static DesignatedDriveModule_InteractorFactory create(DesignatedDriveModule module,
      Provider<DesignatedDriveRepo> repositoryProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider) {
    return new DesignatedDriveModule_InteractorFactory(module, repositoryProvider, tikListApiHelperProvider, ncpmApiHelperProvider, estimatedFareApiHelperProvider, settingApiHelperProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, so a null return becomes a
   * NullPointerException instead of reaching the presenter.
   */
  public static DesignatedDriveInteractor interactor(DesignatedDriveModule instance,
      DesignatedDriveRepo repository, TikListApiContract tikListApiHelper,
      NCPMApiContract ncpmApiHelper, EstimatedFareApiContract estimatedFareApiHelper,
      SettingsApiContract settingApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, tikListApiHelper, ncpmApiHelper, estimatedFareApiHelper, settingApiHelper));
  }
}
