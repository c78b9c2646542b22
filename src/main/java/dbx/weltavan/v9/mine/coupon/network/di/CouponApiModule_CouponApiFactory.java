/*
 * Turns a Retrofit into a CouponApi by calling CouponApiModule.couponApi. get pulls a Retrofit
 * from its provider each time, and the static couponApi method serves callers that already hold
 * one. A null from the module method raises NullPointerException instead of being returned.
 */
package dbx.weltavan.v9.mine.coupon.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.coupon.network.api.CouponApi;

import retrofit2.Retrofit;

public final class CouponApiModule_CouponApiFactory implements Factory<CouponApi> {
  private final CouponApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CouponApiModule_CouponApiFactory(CouponApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponApi get() {
    return couponApi(module, retrofitProvider.get());
  }

  public static CouponApiModule_CouponApiFactory create(CouponApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CouponApiModule_CouponApiFactory(module, retrofitProvider);
  }

  public static CouponApi couponApi(CouponApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.couponApi(retrofit));
  }
}
