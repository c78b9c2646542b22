/*
 * Builds a CouponApiContracts from an Android Context and a CouponApi by calling
 * CouponApiModule.couponApiHelper. get resolves the context provider before the CouponApi
 * provider. create stores the providers without calling them, and the static couponApiHelper
 * method does the same build for callers holding ready values. A null result is rejected with
 * NullPointerException.
 */
package dbx.weltavan.v9.mine.coupon.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.coupon.network.CouponApiContracts;
import dbx.weltavan.v9.mine.coupon.network.api.CouponApi;

public final class CouponApiModule_CouponApiHelperFactory implements Factory<CouponApiContracts> {
  private final CouponApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CouponApi> couponApiProvider;

  private CouponApiModule_CouponApiHelperFactory(CouponApiModule module,
      Provider<Context> contextProvider, Provider<CouponApi> couponApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.couponApiProvider = couponApiProvider;
  }

  @Override
  public CouponApiContracts get() {
    // Both providers are asked on every call, so unscoped providers give each helper its own
    // CouponApi and context lookup.
    return couponApiHelper(module, contextProvider.get(), couponApiProvider.get());
  }

  public static CouponApiModule_CouponApiHelperFactory create(CouponApiModule module,
      Provider<Context> contextProvider, Provider<CouponApi> couponApiProvider) {
    return new CouponApiModule_CouponApiHelperFactory(module, contextProvider, couponApiProvider);
  }

  public static CouponApiContracts couponApiHelper(CouponApiModule instance, Context context,
      CouponApi couponApi) {
    return Preconditions.checkNotNullFromProvides(instance.couponApiHelper(context, couponApi));
  }
}
