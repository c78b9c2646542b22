/*
 * Builds a DeeplinkApiContract from a DeepLinkApi by calling DeepLinkApiModule.deeplinkApiHelper.
 * It needs only the DeepLinkApi provider, with no Context or CommonBean as some other helpers in
 * this package require. Every get() resolves the API again and keeps nothing.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DeepLinkApi;
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract;

public final class DeepLinkApiModule_DeeplinkApiHelperFactory implements Factory<DeeplinkApiContract> {
    private final DeepLinkApiModule module;

    private final Provider<DeepLinkApi> deepLinkApiProvider;

    private DeepLinkApiModule_DeeplinkApiHelperFactory(DeepLinkApiModule module,
            Provider<DeepLinkApi> deepLinkApiProvider) {
        this.module = module;
        this.deepLinkApiProvider = deepLinkApiProvider;
    }

    @Override
    public DeeplinkApiContract get() {
        return deeplinkApiHelper(module, deepLinkApiProvider.get());
    }

    public static DeepLinkApiModule_DeeplinkApiHelperFactory create(DeepLinkApiModule module,
            Provider<DeepLinkApi> deepLinkApiProvider) {
        return new DeepLinkApiModule_DeeplinkApiHelperFactory(module, deepLinkApiProvider);
    }

    /**
     * Checks the module's result and throws if it is null, so a missing helper fails at injection
     * time.
     */
    public static DeeplinkApiContract deeplinkApiHelper(DeepLinkApiModule instance,
            DeepLinkApi deepLinkApi) {
        return Preconditions.checkNotNullFromProvides(instance.deeplinkApiHelper(deepLinkApi));
    }
}
