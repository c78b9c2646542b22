/*
 * Supplies SuperAppRideCarContract.Interactor instances to a Dagger graph by handing eight API
 * helpers to SuperAppRideCarModule.interactor. The graph builds one factory through create, giving
 * it the module and eight providers. Each call to get pulls a value from every provider and passes
 * them to the static interactor method, which calls the module and rejects a null result. Nothing
 * is cached here, so every get repeats the whole chain.
 */
package dbx.weltavan.v9.superappride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract;
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor;
import dbx.weltavan.v9.superappride.SuperAppRideCarContract;

public final class SuperAppRideCarModule_InteractorFactory implements Factory<SuperAppRideCarContract.Interactor> {
  /**
   * Module whose interactor method does the actual construction; it is held for the factory's
   * whole life and used on every get.
   */
  private final SuperAppRideCarModule module;

  /**
   * The provider fields are read only in get, never in the constructor, so none of these
   * dependencies is resolved until an interactor is first requested.
   */
  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiContractProvider;

  private final Provider<LocationShareApiContract> locationShareApiContractProvider;

  /**
   * Private, so instances come only through create; it just stores its arguments without checking
   * them, so a null provider would only fail later, inside get.
   */
  private SuperAppRideCarModule_InteractorFactory(
      SuperAppRideCarModule module,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiContractProvider,
      Provider<LocationShareApiContract> locationShareApiContractProvider) {
    this.module = module;
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
    this.shareRouteApiHelperProvider = shareRouteApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.isCustGetInApiHelperProvider = isCustGetInApiHelperProvider;
    this.driverInfoApiContractProvider = driverInfoApiContractProvider;
    this.locationShareApiContractProvider = locationShareApiContractProvider;
  }

  @Override
  public SuperAppRideCarContract.Interactor get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order, from
    // cancel through location share; if one throws, the later ones are not called and the module
    // is never reached.
    return interactor(module, dispatchCancelApiHelperProvider.get(), dispatchQueryApiHelperProvider.get(), dispatchOrderApiHelperProvider.get(), shareRouteApiHelperProvider.get(), ncpmApiHelperProvider.get(), isCustGetInApiHelperProvider.get(), driverInfoApiContractProvider.get(), locationShareApiContractProvider.get());
  }

  /**
   * Returns a new factory on each call, so calling it twice gives two independent factories over
   * the same module and providers.
   */
  public static SuperAppRideCarModule_InteractorFactory create(
      SuperAppRideCarModule module,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<ShareRouteContractor.ShareRouteApiHelper> shareRouteApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<IsCustGetInApiContract> isCustGetInApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiContractProvider,
      Provider<LocationShareApiContract> locationShareApiContractProvider) {
    return new SuperAppRideCarModule_InteractorFactory(module, dispatchCancelApiHelperProvider, dispatchQueryApiHelperProvider, dispatchOrderApiHelperProvider, shareRouteApiHelperProvider, ncpmApiHelperProvider, isCustGetInApiHelperProvider, driverInfoApiContractProvider, locationShareApiContractProvider);
  }

  /**
   * Static so a caller that already holds all eight dependencies can build an interactor without a
   * factory or providers; get routes through it, so both paths share the same null check.
   */
  public static SuperAppRideCarContract.Interactor interactor(
      SuperAppRideCarModule instance,
      DispatchCancelApiContract dispatchCancelApiHelper,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchOrderApiContract dispatchOrderApiHelper,
      ShareRouteContractor.ShareRouteApiHelper shareRouteApiHelper,
      NCPMApiContract ncpmApiHelper,
      IsCustGetInApiContract isCustGetInApiHelper,
      DriverInfoApiContract driverInfoApiContract,
      LocationShareApiContract locationShareApiContract) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(dispatchCancelApiHelper, dispatchQueryApiHelper, dispatchOrderApiHelper, shareRouteApiHelper, ncpmApiHelper, isCustGetInApiHelper, driverInfoApiContract, locationShareApiContract));
  }
}
