/*
 * Supplies the LoginRouter that LoginModule.router builds from the LoginActivity. The activity
 * arrives through a provider, so each get() uses whatever activity that provider returns at the
 * time.
 */
package dbx.weltavan.v9.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.login.LoginActivity;
import dbx.weltavan.v9.login.LoginRouter;

public final class LoginModule_RouterFactory implements Factory<LoginRouter> {
  private final LoginModule module;

  private final Provider<LoginActivity> activityProvider;

  private LoginModule_RouterFactory(LoginModule module, Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginRouter get() {
    return router(module, activityProvider.get());
  }

  public static LoginModule_RouterFactory create(LoginModule module,
      Provider<LoginActivity> activityProvider) {
    return new LoginModule_RouterFactory(module, activityProvider);
  }

  public static LoginRouter router(LoginModule instance, LoginActivity activity) {
    // A null router from the module makes this throw instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
