/*
 * Builds a CheckPickupRouter for a given CheckPickupFragment through CheckPickupModule.router.
 * get() fetches the fragment from its provider and defers to the static router method, which a
 * component can call directly with the fragment it holds.
 */
package dbx.weltavan.v9.car.di.check_pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment;
import dbx.weltavan.v9.car.check_pickup.CheckPickupRouter;

public final class CheckPickupModule_RouterFactory
        implements Factory<CheckPickupRouter> {
    private final CheckPickupModule module;

    private final Provider<CheckPickupFragment> fragmentProvider;

    private CheckPickupModule_RouterFactory(CheckPickupModule module,
                                            Provider<CheckPickupFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CheckPickupRouter get() {
        // The fragment is fetched on every call, so the router is bound to whatever fragment the
        // provider returns at that moment.
        return router(module, fragmentProvider.get());
    }

    public static CheckPickupModule_RouterFactory create(CheckPickupModule module,
                                                         Provider<CheckPickupFragment> fragmentProvider) {
        return new CheckPickupModule_RouterFactory(module, fragmentProvider);
    }

    public static CheckPickupRouter router(CheckPickupModule instance, CheckPickupFragment fragment) {
        // The module must not return null, or checkNotNullFromProvides throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.router(fragment));
    }
}
