/*
 * Builds a CouponInteractor by passing a TikReferApiContract to CouponModule.interactor. get pulls
 * a contract from its provider on each call and returns whatever the module method gives back. The
 * static interactor method does the same build for callers that already hold a contract.
 */
package dbx.weltavan.v9.mine.coupon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.mine.coupon.CouponInteractor;

public final class CouponModule_InteractorFactory implements Factory<CouponInteractor> {
  private final CouponModule module;

  private final Provider<TikReferApiContract> tikReferApiHelperProvider;

  private CouponModule_InteractorFactory(CouponModule module,
      Provider<TikReferApiContract> tikReferApiHelperProvider) {
    this.module = module;
    this.tikReferApiHelperProvider = tikReferApiHelperProvider;
  }

  @Override
  public CouponInteractor get() {
    return interactor(module, tikReferApiHelperProvider.get());
  }

  public static CouponModule_InteractorFactory create(CouponModule module,
      Provider<TikReferApiContract> tikReferApiHelperProvider) {
    return new CouponModule_InteractorFactory(module, tikReferApiHelperProvider);
  }

  public static CouponInteractor interactor(CouponModule instance,
      TikReferApiContract tikReferApiHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null interactor is never passed on.
    return Preconditions.checkNotNullFromProvides(instance.interactor(tikReferApiHelper));
  }
}
