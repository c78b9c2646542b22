/*
 * Supplies the login OkHttpClient from a LoginHttpModule: get and the static loginOkHttpClient
 * both call the module's method without caching, and a null result throws from
 * checkNotNullFromProvides. DaggerLoginComponent wraps this in DoubleCheck to share one client.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class LoginHttpModule_LoginOkHttpClientFactory implements Factory<OkHttpClient> {
  private final LoginHttpModule module;

  private LoginHttpModule_LoginOkHttpClientFactory(LoginHttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return loginOkHttpClient(module);
  }

  public static LoginHttpModule_LoginOkHttpClientFactory create(LoginHttpModule module) {
    return new LoginHttpModule_LoginOkHttpClientFactory(module);
  }

  public static OkHttpClient loginOkHttpClient(LoginHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.loginOkHttpClient());
  }
}
