/*
 * Builds a RideCarInteractor from seven dependencies: a repository, API helpers for driver info,
 * NCPM, route sharing and evaluation, and two preference helpers for the signing company and
 * account. The factory stores one provider per dependency and only asks them when get is called.
 * Nothing is cached here, so whether repeated gets yield the same interactor depends on how a
 * component wraps this factory.
 */
package dbx.weltavan.v9.ride;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.network.evaluate.EvaluateApiContracts;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

import javax.inject.Provider;

public final class RideCarInteractor_Factory implements Factory<RideCarInteractor> {
  /**
   * Repository passed first to the constructor; get always fetches it before any helper.
   */
  private final Provider<RideCarContract.Repo> repoProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  /**
   * Company and account preference helpers have distinct types, so each keeps its own provider.
   */
  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private final Provider<EvaluateApiContracts> evaluateApiHelperProvider;

  /**
   * Only stores the providers; if any is null, the failure appears at get, not here.
   */
  public RideCarInteractor_Factory(Provider<RideCarContract.Repo> repoProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<EvaluateApiContracts> evaluateApiHelperProvider) {
    this.repoProvider = repoProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
  }

  @Override
  public RideCarInteractor get() {
    // All seven providers are queried on each call, in the order of the constructor's parameters,
    // so one get can trigger creation of every dependency that is not cached elsewhere; an
    // exception from any of them aborts the call before the interactor is built.
    return newInstance(repoProvider.get(), driverInfoApiHelperProvider.get(), ncpmApiHelperProvider.get(), shareRouteApiHelperProvider.get(), signingCompanyPrefsHelperProvider.get(), signingAccountPrefsHelperProvider.get(), evaluateApiHelperProvider.get());
  }

  public static RideCarInteractor_Factory create(Provider<RideCarContract.Repo> repoProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<EvaluateApiContracts> evaluateApiHelperProvider) {
    // Static entry point equivalent to the public constructor.
    return new RideCarInteractor_Factory(repoProvider, driverInfoApiHelperProvider, ncpmApiHelperProvider, shareRouteApiHelperProvider, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider, evaluateApiHelperProvider);
  }

  /**
   * Lets a caller that already holds the seven instances build the interactor without providers;
   * arguments pass straight to the constructor in the same order, so a change to that
   * constructor's parameter order or types must be matched here and in get.
   */
  public static RideCarInteractor newInstance(RideCarContract.Repo repo,
      DriverInfoApiContract driverInfoApiHelper, NCPMApiContract ncpmApiHelper,
      ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper,
      SigningAccountPrefsHelper signingAccountPrefsHelper,
      EvaluateApiContracts evaluateApiHelper) {
    return new RideCarInteractor(repo, driverInfoApiHelper, ncpmApiHelper, shareRouteApiHelper, signingCompanyPrefsHelper, signingAccountPrefsHelper, evaluateApiHelper);
  }
}
