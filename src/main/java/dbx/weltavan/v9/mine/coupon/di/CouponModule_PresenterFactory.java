/*
 * Builds a CouponPresenter from three inputs, an Android Context, a CouponInteractor and a
 * CouponRouter, by calling CouponModule.presenter. get resolves each provider in turn, context
 * first, and passes the results along. create only stores the providers and calls none of them.
 * The static presenter method is the same step for callers holding ready-made values, and a null
 * result from the module is rejected with NullPointerException.
 */
package dbx.weltavan.v9.mine.coupon.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.coupon.CouponInteractor;
import dbx.weltavan.v9.mine.coupon.CouponPresenter;
import dbx.weltavan.v9.mine.coupon.CouponRouter;

public final class CouponModule_PresenterFactory implements Factory<CouponPresenter> {
  private final CouponModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CouponInteractor> interactorProvider;

  private final Provider<CouponRouter> routerProvider;

  private CouponModule_PresenterFactory(CouponModule module,
      Provider<Context> provideContextProvider, Provider<CouponInteractor> interactorProvider,
      Provider<CouponRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CouponPresenter get() {
    // All three providers are asked on every call, so with unscoped providers each get yields a
    // presenter with its own interactor and router.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static CouponModule_PresenterFactory create(CouponModule module,
      Provider<Context> provideContextProvider, Provider<CouponInteractor> interactorProvider,
      Provider<CouponRouter> routerProvider) {
    return new CouponModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  public static CouponPresenter presenter(CouponModule instance, Context context,
      CouponInteractor interactor, CouponRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
