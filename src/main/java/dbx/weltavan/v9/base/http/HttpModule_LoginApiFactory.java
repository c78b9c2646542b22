/*
 * Builds a LoginAPI from a Retrofit. get first takes a Retrofit from the injected provider, then
 * hands it and the stored HttpModule to the static loginApi helper, which calls the module's
 * loginApi method and rejects a null result.
 */
package dbx.weltavan.v9.base.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginAPI;

import retrofit2.Retrofit;

public final class HttpModule_LoginApiFactory implements Factory<LoginAPI> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  private HttpModule_LoginApiFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginAPI get() {
    return loginApi(module, retrofitProvider.get());
  }

  public static HttpModule_LoginApiFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_LoginApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit skip the provider. A null from the module throws
   * rather than being passed on.
   */
  public static LoginAPI loginApi(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.loginApi(retrofit));
  }
}
