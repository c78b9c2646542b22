/*
 * Supplies a ChangeNumberVerificationRouter by passing the fragment to the module's router method.
 * get resolves the fragment from its provider, and the static router method lets the component
 * pass its own fragment directly.
 */
package dbx.weltavan.v9.mine.my_account.change_number.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationFragment;
import dbx.weltavan.v9.mine.my_account.change_number.ChangeNumberVerificationRouter;

import javax.inject.Provider;

public final class ChangeNumberVerificationModule_RouterFactory implements Factory<ChangeNumberVerificationRouter> {
  private final ChangeNumberVerificationModule module;

  /**
   * The router is built from the fragment itself, so each router is tied to whichever fragment
   * instance this provider yields.
   */
  private final Provider<ChangeNumberVerificationFragment> fragmentProvider;

  public ChangeNumberVerificationModule_RouterFactory(ChangeNumberVerificationModule module,
      Provider<ChangeNumberVerificationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ChangeNumberVerificationRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static ChangeNumberVerificationModule_RouterFactory create(
      ChangeNumberVerificationModule module,
      Provider<ChangeNumberVerificationFragment> fragmentProvider) {
    return new ChangeNumberVerificationModule_RouterFactory(module, fragmentProvider);
  }

  public static ChangeNumberVerificationRouter router(ChangeNumberVerificationModule instance,
      ChangeNumberVerificationFragment fragment) {
    // A null router returned by the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
