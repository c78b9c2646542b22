/*
 * Supplies a LoginApi that LoginApiModule.loginApi builds from a Retrofit. The Retrofit provider
 * is read only inside get, never in create, so creating this factory does not build a Retrofit.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LoginApi;

import retrofit2.Retrofit;

public final class LoginApiModule_LoginApiFactory implements Factory<LoginApi> {
  private final LoginApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LoginApiModule_LoginApiFactory(LoginApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return loginApi(module, retrofitProvider.get());
  }

  public static LoginApiModule_LoginApiFactory create(LoginApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LoginApiModule_LoginApiFactory(module, retrofitProvider);
  }

  public static LoginApi loginApi(LoginApiModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.loginApi(retrofit));
  }
}
