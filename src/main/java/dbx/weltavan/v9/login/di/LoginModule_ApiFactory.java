/*
 * Supplies an AutoLoginAPI by asking a LoginModule to build it from a Retrofit instance. Each
 * get() call pulls a Retrofit from the provider and delegates to the static api method. That
 * method calls the module and rejects a null result.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.AutoLoginAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class LoginModule_ApiFactory implements Factory<AutoLoginAPI> {
    private final LoginModule  module;

    private final Provider<Retrofit>  retrofitProvider;

    public LoginModule_ApiFactory(LoginModule module,
                                  Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AutoLoginAPI get() {
        // Nothing is cached here, so every get() asks the module again for a new API object.
        return api(module, retrofitProvider.get());
    }

    public static LoginModule_ApiFactory create(LoginModule module,
                                                Provider<Retrofit> retrofitProvider) {
        return new LoginModule_ApiFactory(module, retrofitProvider);
    }

    public static AutoLoginAPI api(LoginModule instance, Retrofit retrofit) {
        // If the module's api method returns null, checkNotNullFromProvides throws a
        // NullPointerException here instead of letting null reach an injection site.
        return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
    }
}
