/*
 * Builds CancelOrderRepository objects for Dagger from a provider of the cancel API contract.
 * create() stores the provider, and each get() resolves one contract and passes it to newInstance,
 * which calls the repository constructor.
 */
package dbx.weltavan.v9.cancelorder.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;

public final class CancelOrderRepository_Factory implements Factory<CancelOrderRepository> {
    private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

    private CancelOrderRepository_Factory(Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
        this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
    }

    @Override
    public CancelOrderRepository get() {
        // Each call constructs a fresh repository; nothing is cached in this factory.
        return newInstance(dispatchCancelApiHelperProvider.get());
    }

    public static CancelOrderRepository_Factory create(Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
        return new CancelOrderRepository_Factory(dispatchCancelApiHelperProvider);
    }

    public static CancelOrderRepository newInstance(DispatchCancelApiContract dispatchCancelApiHelper) {
        return new CancelOrderRepository(dispatchCancelApiHelper);
    }
}
