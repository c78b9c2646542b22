/*
 * Builds the AppConfigApi from LoginModule.appConfigApi, feeding it an OkHttpClient taken from a
 * provider. create() keeps the module and the provider. Each get() pulls a client at that moment
 * and passes it through the static appConfigApi, which throws rather than return a null API.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AppConfigApi;

import okhttp3.OkHttpClient;

public final class LoginModule_AppConfigApiFactory implements Factory<AppConfigApi> {
  private final LoginModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private LoginModule_AppConfigApiFactory(LoginModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppConfigApi get() {
    // The client is fetched on every call, not at construction, so the provider's own scoping
    // decides whether successive APIs share one OkHttpClient.
    return appConfigApi(module, okHttpClientProvider.get());
  }

  public static LoginModule_AppConfigApiFactory create(LoginModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new LoginModule_AppConfigApiFactory(module, okHttpClientProvider);
  }

  public static AppConfigApi appConfigApi(LoginModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.appConfigApi(okHttpClient));
  }
}
