/*
 * Supplies the point list api by asking the module to build it from the Retrofit that the provider
 * yields. The component wraps this factory so that the api is made only once.
 */
package dbx.weltavan.ui.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.list.api.PointListApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PointListModule_ApiFactory implements Factory<PointListApi> {
    private final PointListModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PointListModule_ApiFactory(PointListModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is cached here: every call pulls Retrofit from the provider and asks the module for
     * a new api.
     */
    @Override
    public PointListApi get() {
        return api(module, retrofitProvider.get());
    }

    public static PointListModule_ApiFactory create(PointListModule module, Provider<Retrofit> retrofitProvider) {
        return new PointListModule_ApiFactory(module, retrofitProvider);
    }

    public static PointListApi api(PointListModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.api(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
