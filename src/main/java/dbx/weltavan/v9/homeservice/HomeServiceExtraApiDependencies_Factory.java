/*
 * Assembles a HomeServiceExtraApiDependencies from four API contracts (evaluate, service,
 * insurance and settings), each supplied by its own Dagger Provider. create only keeps the
 * providers, and get pulls one value from each and passes them to newInstance. newInstance calls
 * the constructor, so other wiring can pass contract objects directly. Every get call produces a
 * new instance.
 */
package dbx.weltavan.v9.homeservice;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract;

public final class HomeServiceExtraApiDependencies_Factory implements Factory<HomeServiceExtraApiDependencies> {
  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  private final Provider<InsuranceApiContract> insuranceApiHelperProvider;

  private final Provider<SettingsApiContract> settingsApiHelperProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory, and because create
   * resolves nothing, a missing binding surfaces only when get runs.
   */
  private HomeServiceExtraApiDependencies_Factory(
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider,
      Provider<InsuranceApiContract> insuranceApiHelperProvider,
      Provider<SettingsApiContract> settingsApiHelperProvider) {
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
    this.serviceApiHelperProvider = serviceApiHelperProvider;
    this.insuranceApiHelperProvider = insuranceApiHelperProvider;
    this.settingsApiHelperProvider = settingsApiHelperProvider;
  }

  @Override
  public HomeServiceExtraApiDependencies get() {
    // The four providers are asked in parameter order, and if one throws, no
    // HomeServiceExtraApiDependencies is built and the later providers are not asked.
    return newInstance(evaluateApiHelperProvider.get(), serviceApiHelperProvider.get(), insuranceApiHelperProvider.get(), settingsApiHelperProvider.get());
  }

  public static HomeServiceExtraApiDependencies_Factory create(Provider<EvaluateApiContract> evaluateApiHelperProvider, Provider<ServiceApiContract> serviceApiHelperProvider, Provider<InsuranceApiContract> insuranceApiHelperProvider, Provider<SettingsApiContract> settingsApiHelperProvider) {
    return new HomeServiceExtraApiDependencies_Factory(evaluateApiHelperProvider, serviceApiHelperProvider, insuranceApiHelperProvider, settingsApiHelperProvider);
  }

  public static HomeServiceExtraApiDependencies newInstance(EvaluateApiContract evaluateApiHelper, ServiceApiContract serviceApiHelper, InsuranceApiContract insuranceApiHelper, SettingsApiContract settingsApiHelper) {
    return new HomeServiceExtraApiDependencies(evaluateApiHelper, serviceApiHelper, insuranceApiHelper, settingsApiHelper);
  }
}
