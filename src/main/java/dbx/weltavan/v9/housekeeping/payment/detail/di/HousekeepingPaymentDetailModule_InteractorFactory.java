/*
 * Produces a HousekeepingPaymentDetailInteractor by passing an API contract to the module's
 * interactor method. get pulls the contract from its provider on each call. The static interactor
 * method lets a component build the value without this factory, as
 * DaggerHousekeepingPaymentDetailComponent does.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailInteractor;

public final class HousekeepingPaymentDetailModule_InteractorFactory implements Factory<HousekeepingPaymentDetailInteractor> {
  private final HousekeepingPaymentDetailModule module;

  private final Provider<HousekeepingApiContract> houseKeepingApiHelperProvider;

  private HousekeepingPaymentDetailModule_InteractorFactory(HousekeepingPaymentDetailModule module, Provider<HousekeepingApiContract> houseKeepingApiHelperProvider) {
    this.module = module;
    this.houseKeepingApiHelperProvider = houseKeepingApiHelperProvider;
  }

  @Override
  public HousekeepingPaymentDetailInteractor get() {
    // Each call reads the provider again, so whether the contract is shared depends on that
    // provider's scoping.
    return interactor(module, houseKeepingApiHelperProvider.get());
  }

  public static HousekeepingPaymentDetailModule_InteractorFactory create(HousekeepingPaymentDetailModule module, Provider<HousekeepingApiContract> houseKeepingApiHelperProvider) {
    return new HousekeepingPaymentDetailModule_InteractorFactory(module, houseKeepingApiHelperProvider);
  }

  public static HousekeepingPaymentDetailInteractor interactor(HousekeepingPaymentDetailModule instance, HousekeepingApiContract houseKeepingApiHelper) {
    // A null return from the module method throws a NullPointerException rather than handing null
    // to whoever injects the interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(houseKeepingApiHelper));
  }
}
