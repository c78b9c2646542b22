/*
 * Supplies DispatchQueryTimerHelper objects to Dagger by delegating to a DispatchQueryTimerModule
 * instance. create() stores the module and a provider for the query API contract. Each get() pulls
 * one contract from that provider and hands it, with the module, to the static dispatchQueryTimer
 * method, which calls the module's method and rejects a null result.
 */
package dbx.weltavan.v9.callcar.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;

public final class DispatchQueryTimerModule_DispatchQueryTimerFactory implements Factory<DispatchQueryTimerHelper> {
    private final DispatchQueryTimerModule module;

    private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

    /**
     * Private, so create() is the only way to build one; it only stores references, so no provider
     * is resolved until get().
     */
    private DispatchQueryTimerModule_DispatchQueryTimerFactory(DispatchQueryTimerModule module,
                                                               Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider) {
        this.module = module;
        this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    }

    @Override
    public DispatchQueryTimerHelper get() {
        return dispatchQueryTimer(module, dispatchQueryApiHelperProvider.get());
    }

    public static DispatchQueryTimerModule_DispatchQueryTimerFactory create(DispatchQueryTimerModule module,
                                                                            Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider) {
        return new DispatchQueryTimerModule_DispatchQueryTimerFactory(module, dispatchQueryApiHelperProvider);
    }

    public static DispatchQueryTimerHelper dispatchQueryTimer(DispatchQueryTimerModule instance,
                                                              DispatchQueryApiContract dispatchQueryApiHelper) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(instance.dispatchQueryTimer(dispatchQueryApiHelper));
    }
}
