/*
 * Creates a UserLoginContract.Router by handing the fragment from its provider to
 * UserLoginModule.router, rejecting a null result.
 */
package dbx.weltavan.v9.login.userlogin.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.login.userlogin.UserLoginContract;
import dbx.weltavan.v9.login.userlogin.UserLoginFragment;

import javax.inject.Provider;

public final class UserLoginModule_RouterFactory implements Factory<UserLoginContract.Router> {
  private final UserLoginModule module;

  private final Provider<UserLoginFragment> fragmentProvider;

  public UserLoginModule_RouterFactory(UserLoginModule module,
      Provider<UserLoginFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public UserLoginContract.Router get() {
    // The fragment is fetched on each get(); an InstanceFactory source always returns the same
    // fragment.
    return router(module, fragmentProvider.get());
  }

  public static UserLoginModule_RouterFactory create(UserLoginModule module,
      Provider<UserLoginFragment> fragmentProvider) {
    return new UserLoginModule_RouterFactory(module, fragmentProvider);
  }

  public static UserLoginContract.Router router(UserLoginModule instance,
      UserLoginFragment fragment) {
    // A null router from the module throws a NullPointerException immediately.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
