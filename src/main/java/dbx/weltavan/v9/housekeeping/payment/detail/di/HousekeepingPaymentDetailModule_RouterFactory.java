/*
 * Produces a HousekeepingPaymentDetailRouter by passing a fragment to the module's router method.
 * get reads the fragment provider on every call. The static router method serves components that
 * already hold the fragment.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment;
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailRouter;

public final class HousekeepingPaymentDetailModule_RouterFactory implements Factory<HousekeepingPaymentDetailRouter> {
  private final HousekeepingPaymentDetailModule module;

  /**
   * The fragment supplied here becomes the router's target, and it need not be the same instance
   * later passed to inject.
   */
  private final Provider<HousekeepingPaymentDetailFragment> fragmentProvider;

  private HousekeepingPaymentDetailModule_RouterFactory(HousekeepingPaymentDetailModule module, Provider<HousekeepingPaymentDetailFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HousekeepingPaymentDetailRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static HousekeepingPaymentDetailModule_RouterFactory create(HousekeepingPaymentDetailModule module, Provider<HousekeepingPaymentDetailFragment> fragmentProvider) {
    return new HousekeepingPaymentDetailModule_RouterFactory(module, fragmentProvider);
  }

  public static HousekeepingPaymentDetailRouter router(HousekeepingPaymentDetailModule instance, HousekeepingPaymentDetailFragment fragment) {
    // If the module returns null, this throws a NullPointerException rather than passing a null
    // router on to the presenter.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
