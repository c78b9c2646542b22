/*
 * Creates the login repository, typed as LoginContract.Repo, from an AutoLoginAPI and an
 * AppConfigApi. create() keeps both providers. get() resolves them and calls
 * LoginModule.repository through the static repository method, which throws on a null result.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.AppConfigApi;
import dbx.weltavan.v9.base.network.api.AutoLoginAPI;
import dbx.weltavan.v9.login.LoginContract;

public final class LoginModule_RepositoryFactory implements Factory<LoginContract.Repo> {
  private final LoginModule module;

  private final Provider<AutoLoginAPI> autoLoginApiProvider;

  private final Provider<AppConfigApi> appConfigApiProvider;

  private LoginModule_RepositoryFactory(LoginModule module,
      Provider<AutoLoginAPI> autoLoginApiProvider, Provider<AppConfigApi> appConfigApiProvider) {
    this.module = module;
    this.autoLoginApiProvider = autoLoginApiProvider;
    this.appConfigApiProvider = appConfigApiProvider;
  }

  @Override
  public LoginContract.Repo get() {
    // The AutoLoginAPI provider is asked before the AppConfigApi one. Both are asked again on
    // every get(), so any reuse of the APIs depends on those providers, not on this class.
    return repository(module, autoLoginApiProvider.get(), appConfigApiProvider.get());
  }

  public static LoginModule_RepositoryFactory create(LoginModule module,
      Provider<AutoLoginAPI> autoLoginApiProvider, Provider<AppConfigApi> appConfigApiProvider) {
    return new LoginModule_RepositoryFactory(module, autoLoginApiProvider, appConfigApiProvider);
  }

  public static LoginContract.Repo repository(LoginModule instance, AutoLoginAPI autoLoginApi,
      AppConfigApi appConfigApi) {
    // The module method is called with the two APIs in its own parameter order.
    return Preconditions.checkNotNullFromProvides(instance.repository(autoLoginApi, appConfigApi));
  }
}
