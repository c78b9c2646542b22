/*
 * Builds a RideMultitaskListInteractor on demand by handing nine API helpers to the module's
 * interactor method. create() stores the module and one Provider per helper. Each get() pulls a
 * value from every Provider and passes them through the static interactor() method, which calls
 * the module and rejects a null result. Nothing is cached here, so every get() repeats the
 * Provider lookups and the module call; whether the same interactor comes back depends on the
 * module and the Providers.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListInteractor;

public final class RideMultitaskListModule_InteractorFactory implements Factory<RideMultitaskListInteractor> {
  /**
   * Module instance whose interactor method does the actual construction; it is kept for the life
   * of the factory and used on every get().
   */
  private final RideMultitaskListModule module;

  /**
   * Providers are read only inside get(), not at construction, so a Provider passed to create()
   * need only be able to supply its value by the time get() runs.
   */
  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  /**
   * Private, so create() is the only way to build the factory; it stores its arguments without
   * checking them, so a null Provider would only surface as a NullPointerException when get()
   * calls it.
   */
  private RideMultitaskListModule_InteractorFactory(
      RideMultitaskListModule module,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    this.module = module;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.isCustGetInApiHelperProvider = isCustGetInApiHelperProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.serviceApiHelperProvider = serviceApiHelperProvider;
  }

  @Override
  public RideMultitaskListInteractor get() {
    // Java evaluates these arguments left to right, so the nine Providers are queried in parameter
    // order; if any of them throws, the later Providers are not queried and the module is never
    // called.
    return interactor(
        module,
        shareRouteApiHelperProvider.get(),
        dispatchQueryApiHelperProvider.get(),
        dispatchCancelApiHelperProvider.get(),
        evaluateApiHelperProvider.get(),
        dispatchOrderApiHelperProvider.get(),
        ncpmApiHelperProvider.get(),
        isCustGetInApiHelperProvider.get(),
        driverInfoApiHelperProvider.get(),
        serviceApiHelperProvider.get());
  }

  /**
   * Each call returns a separate factory object, but all such factories share whatever module and
   * Provider objects were passed in.
   */
  public static RideMultitaskListModule_InteractorFactory create(
      RideMultitaskListModule module,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    return new RideMultitaskListModule_InteractorFactory(
        module,
        shareRouteApiHelperProvider,
        dispatchQueryApiHelperProvider,
        dispatchCancelApiHelperProvider,
        evaluateApiHelperProvider,
        dispatchOrderApiHelperProvider,
        ncpmApiHelperProvider,
        isCustGetInApiHelperProvider,
        driverInfoApiHelperProvider,
        serviceApiHelperProvider);
  }

  /**
   * Lets a caller that already holds the nine helpers build the interactor without any Providers;
   * get() routes through here too, so both paths share the same null check.
   */
  public static RideMultitaskListInteractor interactor(
      RideMultitaskListModule instance,
      ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchCancelApiContract dispatchCancelApiHelper,
      EvaluateApiContract evaluateApiHelper,
      DispatchOrderApiContract dispatchOrderApiHelper,
      NCPMApiContract ncpmApiHelper,
      IsCustGetInApiContract isCustGetInApiHelper,
      DriverInfoApiContract driverInfoApiHelper,
      ServiceApiContract serviceApiHelper) {
    // Throws a NullPointerException if the module returns null, so callers of get() or
    // interactor() never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(
        instance.interactor(
            shareRouteApiHelper,
            dispatchQueryApiHelper,
            dispatchCancelApiHelper,
            evaluateApiHelper,
            dispatchOrderApiHelper,
            ncpmApiHelper,
            isCustGetInApiHelper,
            driverInfoApiHelper,
            serviceApiHelper));
  }
}
