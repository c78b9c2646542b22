/*
 * Builds a RedeemRouter from the fragment through the module's router method. get resolves the
 * fragment on each call, while DaggerRedeemComponent calls the static router method directly with
 * the fragment it stores.
 */
package dbx.weltavan.v9.payment_discount.redeem.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment;
import dbx.weltavan.v9.payment_discount.redeem.RedeemRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemModule_RouterFactory implements Factory<RedeemRouter> {
  private final RedeemModule module;

  private final Provider<RedeemFragment> fragmentProvider;

  private RedeemModule_RouterFactory(RedeemModule module,
      Provider<RedeemFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RedeemRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static RedeemModule_RouterFactory create(RedeemModule module,
      Provider<RedeemFragment> fragmentProvider) {
    return new RedeemModule_RouterFactory(module, fragmentProvider);
  }

  public static RedeemRouter router(RedeemModule instance, RedeemFragment fragment) {
    // Throws NullPointerException if the module returns a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
