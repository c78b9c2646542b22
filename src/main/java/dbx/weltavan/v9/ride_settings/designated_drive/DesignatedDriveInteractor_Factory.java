/*
 * Builds a DesignatedDriveInteractor from a repository and four API helpers, each drawn from its
 * own Dagger provider. create only stores the providers, and nothing is resolved until get. get
 * asks every provider once and passes the results to newInstance in constructor order. No instance
 * is kept between calls, so each get yields a new interactor.
 */
package dbx.weltavan.v9.ride_settings.designated_drive;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;

public final class DesignatedDriveInteractor_Factory
    implements Factory<DesignatedDriveInteractor> {
  /**
   * Typed as the DesignatedDriveContract.Repo interface, so any binding for that interface can
   * supply the repository.
   */
  private final Provider<DesignatedDriveContract.Repo> repoProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider;

  private final Provider<SettingsApiContract> settingApiHelperProvider;

  private DesignatedDriveInteractor_Factory(Provider<DesignatedDriveContract.Repo> repoProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider) {
    this.repoProvider = repoProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.estimatedFareApiHelperProvider = estimatedFareApiHelperProvider;
    this.settingApiHelperProvider = settingApiHelperProvider;
  }

  /**
   * Providers are resolved left to right: repo, tik list, NCPM, estimated fare, settings; a
   * provider that throws stops the build before the constructor runs.
   */
  @Override
  public DesignatedDriveInteractor get() {
    return newInstance(repoProvider.get(), tikListApiHelperProvider.get(), ncpmApiHelperProvider.get(), estimatedFareApiHelperProvider.get(), settingApiHelperProvider.get());
  }

  public static DesignatedDriveInteractor_Factory create(
      Provider<DesignatedDriveContract.Repo> repoProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<EstimatedFareApiContract> estimatedFareApiHelperProvider,
      Provider<SettingsApiContract> settingApiHelperProvider) {
    return new DesignatedDriveInteractor_Factory(repoProvider, tikListApiHelperProvider, ncpmApiHelperProvider, estimatedFareApiHelperProvider, settingApiHelperProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the interactor without providers;
   * the argument order must match the interactor's constructor.
   */
  public static DesignatedDriveInteractor newInstance(DesignatedDriveContract.Repo repo,
      TikListApiContract tikListApiHelper, NCPMApiContract ncpmApiHelper,
      EstimatedFareApiContract estimatedFareApiHelper, SettingsApiContract settingApiHelper) {
    return new DesignatedDriveInteractor(repo, tikListApiHelper, ncpmApiHelper, estimatedFareApiHelper, settingApiHelper);
  }
}
