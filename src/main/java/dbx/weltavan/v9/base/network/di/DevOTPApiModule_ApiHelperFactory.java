/*
 * Turns a DevOTPApi into a DevOTPApiContract through DevOTPApiModule.apiHelper. The DevOTPApi
 * comes from the provider given to create() and is read once per get() call. The module's result
 * is null-checked before it is returned.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DevOTPApi;
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract;

public final class DevOTPApiModule_ApiHelperFactory implements Factory<DevOTPApiContract> {
    private final DevOTPApiModule module;

    private final Provider<DevOTPApi> apiProvider;

    private DevOTPApiModule_ApiHelperFactory(DevOTPApiModule module,
            Provider<DevOTPApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }


    @Override
    public DevOTPApiContract get() {
        return apiHelper(module, apiProvider.get());
    }

    public static DevOTPApiModule_ApiHelperFactory create(DevOTPApiModule module,
            Provider<DevOTPApi> apiProvider) {
        return new DevOTPApiModule_ApiHelperFactory(module, apiProvider);
    }

    /**
     * Applies the same null check as get(), for callers that already hold a DevOTPApi instance.
     */
    public static DevOTPApiContract apiHelper(DevOTPApiModule instance,
            DevOTPApi api) {
        return Preconditions.checkNotNullFromProvides(instance.apiHelper(api));
    }
}
