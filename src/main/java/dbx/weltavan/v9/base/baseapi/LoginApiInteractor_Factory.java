/*
 * Creates LoginApiInteractor objects. get() takes a LoginAPI from the provider and passes it to
 * newInstance, which calls the constructor, so each get() returns a new interactor.
 */
package dbx.weltavan.v9.base.baseapi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class LoginApiInteractor_Factory implements Factory<LoginApiInteractor> {
  private final Provider<LoginAPI> loginAPIProvider;

  private LoginApiInteractor_Factory(Provider<LoginAPI> loginAPIProvider) {
    this.loginAPIProvider = loginAPIProvider;
  }

  @Override
  public LoginApiInteractor get() {
    // The provider is queried on every call, so whether interactors share one LoginAPI depends on
    // that provider.
    return newInstance(loginAPIProvider.get());
  }

  public static LoginApiInteractor_Factory create(Provider<LoginAPI> loginAPIProvider) {
    return new LoginApiInteractor_Factory(loginAPIProvider);
  }

  public static LoginApiInteractor newInstance(LoginAPI loginAPI) {
    return new LoginApiInteractor(loginAPI);
  }
}
