/*
 * Wraps AccountVerificationModule.router as a Dagger Factory. get() takes the fragment from its
 * provider and passes it to the static router method, which calls the module and rejects a null
 * result. The component calls router directly with the fragment it was built with.
 */
package dbx.weltavan.v9.login.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.login.verification.AccountVerificationFragment;
import dbx.weltavan.v9.login.verification.AccountVerificationRouter;

import javax.inject.Provider;

public final class AccountVerificationModule_RouterFactory implements Factory<AccountVerificationRouter> {
  private final AccountVerificationModule module;

  private final Provider<AccountVerificationFragment> fragmentProvider;

  public AccountVerificationModule_RouterFactory(AccountVerificationModule module,
      Provider<AccountVerificationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AccountVerificationRouter get() {
    // The fragment comes from the provider at call time, so the router is tied to whatever
    // fragment that provider returns.
    return router(module, fragmentProvider.get());
  }

  public static AccountVerificationModule_RouterFactory create(AccountVerificationModule module,
      Provider<AccountVerificationFragment> fragmentProvider) {
    return new AccountVerificationModule_RouterFactory(module, fragmentProvider);
  }

  public static AccountVerificationRouter router(AccountVerificationModule instance,
      AccountVerificationFragment fragment) {
    // Throws a NullPointerException if the module returns no router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
