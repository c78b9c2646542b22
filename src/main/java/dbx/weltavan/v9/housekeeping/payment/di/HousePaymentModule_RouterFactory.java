/*
 * Produces a HousePaymentRouter by handing a HousePaymentFragment to the module's router method.
 * It works either through a Provider-backed instance from create() or through the static router()
 * that the component calls with the fragment it was built with.
 */
package dbx.weltavan.v9.housekeeping.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment;
import dbx.weltavan.v9.housekeeping.payment.HousePaymentRouter;

public final class HousePaymentModule_RouterFactory implements Factory<HousePaymentRouter> {
    private final HousePaymentModule module;

    /**
     * Resolved on every get(), so the router always receives whatever fragment the provider
     * currently returns.
     */
    private final Provider<HousePaymentFragment> fragmentProvider;

    private HousePaymentModule_RouterFactory(HousePaymentModule module, Provider<HousePaymentFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public HousePaymentRouter get() {
        // The router is not cached, so each call builds a new one.
        return router(module, fragmentProvider.get());
    }

    public static HousePaymentModule_RouterFactory create(HousePaymentModule module,
                                                          Provider<HousePaymentFragment> fragmentProvider) {
        return new HousePaymentModule_RouterFactory(module, fragmentProvider);
    }

    public static HousePaymentRouter router(HousePaymentModule instance, HousePaymentFragment fragment) {
        // A null router from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.router(fragment));
    }
}
