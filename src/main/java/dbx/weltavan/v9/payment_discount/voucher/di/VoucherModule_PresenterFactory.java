/*
 * Adapts VoucherModule.presenter to Dagger's Factory interface. The module and three providers
 * (Context, interactor, router) are stored by create(), and get() resolves them in that order and
 * passes them to the static presenter method. The static method also serves
 * DaggerVoucherComponent, which passes values it builds itself.
 */
package dbx.weltavan.v9.payment_discount.voucher.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.voucher.VoucherInteractor;
import dbx.weltavan.v9.payment_discount.voucher.VoucherPresenter;
import dbx.weltavan.v9.payment_discount.voucher.VoucherRouter;

public final class VoucherModule_PresenterFactory implements Factory<VoucherPresenter> {
  private final VoucherModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<VoucherInteractor> interactorProvider;

  private final Provider<VoucherRouter> routerProvider;

  private VoucherModule_PresenterFactory(VoucherModule module,
      Provider<Context> provideContextProvider, Provider<VoucherInteractor> interactorProvider,
      Provider<VoucherRouter> routerProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public VoucherPresenter get() {
    // Resolving interactorProvider may build the whole network helper chain, so each get() can be
    // costly unless that provider caches.
    return presenter(module, provideContextProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static VoucherModule_PresenterFactory create(VoucherModule module,
      Provider<Context> provideContextProvider, Provider<VoucherInteractor> interactorProvider,
      Provider<VoucherRouter> routerProvider) {
    return new VoucherModule_PresenterFactory(module, provideContextProvider, interactorProvider, routerProvider);
  }

  /**
   * Proxies {@link VoucherModule#presenter(Context, VoucherInteractor, VoucherRouter)}.
   */
  public static VoucherPresenter presenter(VoucherModule instance, Context context,
      VoucherInteractor interactor, VoucherRouter router) {
    // A null presenter from the module raises a NullPointerException here instead of reaching the
    // fragment's presenter field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(context, interactor, router));
  }
}
