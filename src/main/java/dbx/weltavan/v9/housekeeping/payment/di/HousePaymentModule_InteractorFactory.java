/*
 * Produces a HousePaymentInteractor by passing a HousekeepingApiContract to the module's
 * interactor method. It can be used in two ways: an instance from create() pulls the contract from
 * a Provider on each get(), while the static interactor() takes the contract directly and is what
 * the component calls.
 */
package dbx.weltavan.v9.housekeeping.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentInteractor;

/**
 * The module and the provider are fixed at construction and cannot change afterwards.
 */
public final class HousePaymentModule_InteractorFactory implements Factory<HousePaymentInteractor> {
    private final HousePaymentModule module;

    private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

    private HousePaymentModule_InteractorFactory(HousePaymentModule module, Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
        this.module = module;
        this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
    }

    @Override
    public HousePaymentInteractor get() {
        // The result is not stored; every get() fetches a contract again and asks the module for a
        // new interactor.
        return interactor(module, housekeepingApiHelperProvider.get());
    }

    public static HousePaymentModule_InteractorFactory create(HousePaymentModule module,
                                                              Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
        // The constructor is private, so this is the only way to obtain an instance.
        return new HousePaymentModule_InteractorFactory(module, housekeepingApiHelperProvider);
    }

    public static HousePaymentInteractor interactor(HousePaymentModule instance,
                                                    HousekeepingApiContract housekeepingApiHelper) {
        // checkNotNullFromProvides throws NullPointerException if the module's method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
    }
}
