/*
 * Supplies a CustPortraitApi by passing a Retrofit from its provider to CustPortraitApiModule.api.
 * Nothing is cached between calls: every get() pulls a Retrofit and calls the module again. Any
 * single-instance behaviour must come from how this factory is wrapped or from the module.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CustPortraitApi;

import retrofit2.Retrofit;

public final class CustPortraitApiModule_ApiFactory implements Factory<CustPortraitApi> {
    private final CustPortraitApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CustPortraitApiModule_ApiFactory(CustPortraitApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }


    @Override
    public CustPortraitApi get() {
        return api(module, retrofitProvider.get());
    }

    public static CustPortraitApiModule_ApiFactory create(CustPortraitApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new CustPortraitApiModule_ApiFactory(module, retrofitProvider);
    }

    /**
     * A null from the module method is turned into an exception here rather than passed on.
     */
    public static CustPortraitApi api(CustPortraitApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
    }
}
