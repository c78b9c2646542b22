/*
 * Produces a LoginApiInteractor one step past the LoginAPI. On every call, get takes a LoginAPI
 * from its provider and passes it, with the stored HttpModule, to the module's loginApiInteractor
 * method.
 */
package dbx.weltavan.v9.base.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.baseapi.LoginAPI;
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor;

public final class HttpModule_LoginApiInteractorFactory implements Factory<LoginApiInteractor> {
  private final HttpModule module;

  private final Provider<LoginAPI> loginAPIProvider;

  private HttpModule_LoginApiInteractorFactory(HttpModule module,
      Provider<LoginAPI> loginAPIProvider) {
    this.module = module;
    this.loginAPIProvider = loginAPIProvider;
  }

  @Override
  public LoginApiInteractor get() {
    return loginApiInteractor(module, loginAPIProvider.get());
  }

  public static HttpModule_LoginApiInteractorFactory create(HttpModule module,
      Provider<LoginAPI> loginAPIProvider) {
    return new HttpModule_LoginApiInteractorFactory(module, loginAPIProvider);
  }

  /**
   * The null check is applied to the module's return value, so a module method that returns null
   * raises an exception here instead of reaching the interactor's users.
   */
  public static LoginApiInteractor loginApiInteractor(HttpModule instance, LoginAPI loginAPI) {
    return Preconditions.checkNotNullFromProvides(instance.loginApiInteractor(loginAPI));
  }
}
