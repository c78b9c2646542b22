/*
 * Builds a CouponRouter from a CouponFragment by calling CouponModule.router. get asks the
 * fragment provider each time, and the static router method serves callers with a fragment already
 * in hand.
 */
package dbx.weltavan.v9.mine.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.coupon.CouponFragment;
import dbx.weltavan.v9.mine.coupon.CouponRouter;

public final class CouponModule_RouterFactory implements Factory<CouponRouter> {
  private final CouponModule module;

  private final Provider<CouponFragment> fragmentProvider;

  private CouponModule_RouterFactory(CouponModule module, Provider<CouponFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CouponRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static CouponModule_RouterFactory create(CouponModule module,
      Provider<CouponFragment> fragmentProvider) {
    return new CouponModule_RouterFactory(module, fragmentProvider);
  }

  public static CouponRouter router(CouponModule instance, CouponFragment fragment) {
    // A null router from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
