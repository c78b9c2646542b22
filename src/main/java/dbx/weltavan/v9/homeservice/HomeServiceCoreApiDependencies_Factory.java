/*
 * Assembles a HomeServiceCoreApiDependencies from six API contracts, each drawn from its own
 * Dagger Provider. The static create method only stores the six providers, and nothing is resolved
 * until get is called. get asks every provider for one value and hands the six values to
 * newInstance. newInstance calls the constructor directly, so callers that already hold the
 * contract objects can skip the providers. Each get call builds a new
 * HomeServiceCoreApiDependencies, and whether the contracts inside are shared between calls is up
 * to the providers.
 */
package dbx.weltavan.v9.homeservice;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.base.network.helper.language.LanguageApiContract;
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract;

public final class HomeServiceCoreApiDependencies_Factory implements Factory<HomeServiceCoreApiDependencies> {
  /**
   * There is one provider per constructor argument, and because the fields are final, the set of
   * sources is fixed when create runs.
   */
  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<LifeApiContract> lifeApiHelperProvider;

  private final Provider<LanguageApiContract> languageApiHelperProvider;

  private final Provider<LandmarksApiContract> landmarksApiHelperProvider;

  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  /**
   * The constructor is private, so a factory can only be obtained through create, which keeps
   * construction in one place.
   */
  private HomeServiceCoreApiDependencies_Factory(
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<LifeApiContract> lifeApiHelperProvider,
      Provider<LanguageApiContract> languageApiHelperProvider,
      Provider<LandmarksApiContract> landmarksApiHelperProvider,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.lifeApiHelperProvider = lifeApiHelperProvider;
    this.languageApiHelperProvider = languageApiHelperProvider;
    this.landmarksApiHelperProvider = landmarksApiHelperProvider;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  @Override
  public HomeServiceCoreApiDependencies get() {
    // Providers are queried left to right in constructor parameter order, with one get each, so a
    // provider that throws stops the build before later providers are touched.
    return newInstance(dispatchOrderApiHelperProvider.get(), dispatchQueryApiHelperProvider.get(), lifeApiHelperProvider.get(), languageApiHelperProvider.get(), landmarksApiHelperProvider.get(), housekeepingApiHelperProvider.get());
  }

  /**
   * Calls no provider, so a dependency that cannot yet be built only matters once get runs.
   */
  public static HomeServiceCoreApiDependencies_Factory create(Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider, Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider, Provider<LifeApiContract> lifeApiHelperProvider, Provider<LanguageApiContract> languageApiHelperProvider, Provider<LandmarksApiContract> landmarksApiHelperProvider, Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new HomeServiceCoreApiDependencies_Factory(dispatchOrderApiHelperProvider, dispatchQueryApiHelperProvider, lifeApiHelperProvider, languageApiHelperProvider, landmarksApiHelperProvider, housekeepingApiHelperProvider);
  }

  public static HomeServiceCoreApiDependencies newInstance(DispatchOrderApiContract dispatchOrderApiHelper, DispatchQueryApiContract dispatchQueryApiHelper, LifeApiContract lifeApiHelper, LanguageApiContract languageApiHelper, LandmarksApiContract landmarksApiHelper, HousekeepingApiContract housekeepingApiHelper) {
    return new HomeServiceCoreApiDependencies(dispatchOrderApiHelper, dispatchQueryApiHelper, lifeApiHelper, languageApiHelper, landmarksApiHelper, housekeepingApiHelper);
  }
}
