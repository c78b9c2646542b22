/*
 * Supplies a ManualPayEditContract.BaseInteractor to Dagger by passing a driver-info API object
 * and a dispatch-query API object into ManualPayEditModule.baseInteractor. create stores the
 * module and both providers. Each get takes one value from each provider and forwards them to the
 * static baseInteractor, which rejects a null result.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_BaseInteractorFactory
    implements Factory<ManualPayEditContract.BaseInteractor> {
  /**
   * Module instance whose baseInteractor method does the actual construction; this factory only
   * forwards to it.
   */
  private final ManualPayEditModule module;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiProvider;

  private ManualPayEditModule_BaseInteractorFactory(
      ManualPayEditModule module,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiProvider) {
    this.module = module;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.dispatchQueryApiProvider = dispatchQueryApiProvider;
  }

  /**
   * Both dependencies are fetched again on every call and nothing is cached, so whether callers
   * share one interactor depends on the providers and on anything that wraps this factory.
   */
  @Override
  public ManualPayEditContract.BaseInteractor get() {
    return baseInteractor(
        module, driverInfoApiHelperProvider.get(), dispatchQueryApiProvider.get());
  }

  public static ManualPayEditModule_BaseInteractorFactory create(
      ManualPayEditModule module,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiProvider) {
    return new ManualPayEditModule_BaseInteractorFactory(
        module, driverInfoApiHelperProvider, dispatchQueryApiProvider);
  }

  /**
   * Can be called without providers; if the module method returns null, checkNotNullFromProvides
   * throws a NullPointerException, so null never reaches an injection site.
   */
  public static ManualPayEditContract.BaseInteractor baseInteractor(
      ManualPayEditModule module,
      DriverInfoApiContract driverInfoApiHelper,
      DispatchQueryApiContract dispatchQueryApi) {
    return Preconditions.checkNotNullFromProvides(
        module.baseInteractor(driverInfoApiHelper, dispatchQueryApi));
  }
}
