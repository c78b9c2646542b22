/*
 * Builds LoginRepo objects for Dagger: create stores providers for the auto-login and app-config
 * APIs, and each get call pulls a value from both providers, in that order, and passes them to
 * newInstance, which calls the LoginRepo constructor directly. Nothing is cached here, so any
 * sharing depends on the providers.
 */
package dbx.weltavan.v9.login;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AppConfigApi;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;

public final class LoginRepo_Factory implements Factory<LoginRepo> {
  private final Provider<AutoLoginAPI> apiProvider;

  private final Provider<AppConfigApi> appConfigApiProvider;

  private LoginRepo_Factory(Provider<AutoLoginAPI> apiProvider,
      Provider<AppConfigApi> appConfigApiProvider) {
    this.apiProvider = apiProvider;
    this.appConfigApiProvider = appConfigApiProvider;
  }

  @Override
  public LoginRepo get() {
    return newInstance(apiProvider.get(), appConfigApiProvider.get());
  }

  public static LoginRepo_Factory create(Provider<AutoLoginAPI> apiProvider,
      Provider<AppConfigApi> appConfigApiProvider) {
    return new LoginRepo_Factory(apiProvider, appConfigApiProvider);
  }

  public static LoginRepo newInstance(AutoLoginAPI api, AppConfigApi appConfigApi) {
    return new LoginRepo(api, appConfigApi);
  }
}
