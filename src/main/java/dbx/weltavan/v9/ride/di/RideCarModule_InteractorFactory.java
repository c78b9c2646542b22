/*
 * Supplies RideCarInteractor to Dagger by resolving seven dependencies from their providers and
 * passing them to RideCarModule.interactor. get() is the instance path; the static interactor
 * method takes already-resolved values so a component can call it directly, and create is the
 * static constructor. The factory stores only the module and the providers, so every get() queries
 * each provider again and calls the module again; whether the same object comes back depends on
 * how those providers and the module are scoped. A null result from the module is rejected rather
 * than passed on.
 */
package dbx.weltavan.v9.ride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.evaluate.EvaluateApiContracts;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.ride.RideCarInteractor;
import dbx.weltavan.v9.ride.data.RideCarRepo;

import javax.inject.Provider;

public final class RideCarModule_InteractorFactory implements Factory<RideCarInteractor> {
  private final RideCarModule module;

  private final Provider<RideCarRepo> repositoryProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private final Provider<EvaluateApiContracts> evaluateApiHelperProvider;

  /**
   * Only stores the module and providers without calling any of them; no dependency is resolved
   * until get() runs, so building the factory triggers no construction elsewhere in the graph.
   */
  public RideCarModule_InteractorFactory(
      RideCarModule module,
      Provider<RideCarRepo> repositoryProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<EvaluateApiContracts> evaluateApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
  }

  @Override
  public RideCarInteractor get() {
    // Providers are queried in parameter order, repository first and evaluate helper last; a
    // provider that throws stops the call before module.interactor runs.
    return interactor(
        module,
        repositoryProvider.get(),
        driverInfoApiHelperProvider.get(),
        ncpmApiHelperProvider.get(),
        shareRouteApiHelperProvider.get(),
        signingCompanyPrefsHelperProvider.get(),
        signingAccountPrefsHelperProvider.get(),
        evaluateApiHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning a new factory on each call with the given
   * module and providers stored unchanged.
   */
  public static RideCarModule_InteractorFactory create(
      RideCarModule module,
      Provider<RideCarRepo> repositoryProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<EvaluateApiContracts> evaluateApiHelperProvider) {
    return new RideCarModule_InteractorFactory(
        module,
        repositoryProvider,
        driverInfoApiHelperProvider,
        ncpmApiHelperProvider,
        shareRouteApiHelperProvider,
        signingCompanyPrefsHelperProvider,
        signingAccountPrefsHelperProvider,
        evaluateApiHelperProvider);
  }

  /**
   * Takes resolved dependencies instead of providers, so it works without building a factory; the
   * arguments are forwarded to RideCarModule.interactor in the order they arrive.
   */
  public static RideCarInteractor interactor(
      RideCarModule module,
      RideCarRepo repository,
      DriverInfoApiContract driverInfoApiHelper,
      NCPMApiContract ncpmApiHelper,
      ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper,
      SigningAccountPrefsHelper signingAccountPrefsHelper,
      EvaluateApiContracts evaluateApiHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // RideCarInteractor obtained here is never null.
    return Preconditions.checkNotNullFromProvides(
        module.interactor(
            repository,
            driverInfoApiHelper,
            ncpmApiHelper,
            shareRouteApiHelper,
            signingCompanyPrefsHelper,
            signingAccountPrefsHelper,
            evaluateApiHelper));
  }
}
