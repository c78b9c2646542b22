/*
 * Supplies a DevOTPApi by passing a Retrofit from its provider to DevOTPApiModule.api. Each get()
 * repeats both steps, and this factory caches nothing.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DevOTPApi;

import retrofit2.Retrofit;

public final class DevOTPApiModule_ApiFactory implements Factory<DevOTPApi> {
    private final DevOTPApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    private DevOTPApiModule_ApiFactory(DevOTPApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DevOTPApi get() {
        return api(module, retrofitProvider.get());
    }

    public static DevOTPApiModule_ApiFactory create(DevOTPApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new DevOTPApiModule_ApiFactory(module, retrofitProvider);
    }

    /**
     * Usable without a Provider when a Retrofit is already at hand. A null from the module ends in
     * an exception, not a null return.
     */
    public static DevOTPApi api(DevOTPApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
    }
}
