/*
 * Builds an AppConfigApi through LoginModule.appDefaultApi, using a Retrofit taken from the given
 * provider. get() and the static appDefaultApi method share one path. The module creates the
 * object, and Preconditions rejects a null result before it is returned.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.AppConfigApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class LoginModule_AppDefaultApiFactory implements Factory<AppConfigApi> {
    private final LoginModule  module;
    private final Provider<Retrofit> retrofitProvider;

    public LoginModule_AppDefaultApiFactory(LoginModule module,
                                            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppConfigApi get() {
        // A Retrofit is requested from the provider on every call and no result is kept, so
        // repeated get() calls each reach the module.
        return appDefaultApi(module, retrofitProvider.get());
    }

    public static LoginModule_AppDefaultApiFactory create(LoginModule module,
                                                          Provider<Retrofit> retrofitProvider) {
        return new LoginModule_AppDefaultApiFactory(module, retrofitProvider);
    }

    public static AppConfigApi appDefaultApi(LoginModule instance, Retrofit retrofit) {
        // A null returned by the module fails fast here with a NullPointerException instead of
        // being handed to a dependent.
        return Preconditions.checkNotNullFromProvides(instance.appDefaultApi(retrofit));
    }
}
