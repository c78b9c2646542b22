/*
 * Adapts VoucherModule.router to Dagger's Factory interface. It stores the module and a fragment
 * provider, and get() resolves the fragment and forwards to the static router method that
 * DaggerVoucherComponent also calls directly.
 */
package dbx.weltavan.v9.payment_discount.voucher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment;
import dbx.weltavan.v9.payment_discount.voucher.VoucherRouter;

public final class VoucherModule_RouterFactory implements Factory<VoucherRouter> {
  private final VoucherModule module;

  private final Provider<VoucherFragment> fragmentProvider;

  private VoucherModule_RouterFactory(VoucherModule module,
      Provider<VoucherFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public VoucherRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static VoucherModule_RouterFactory create(VoucherModule module,
      Provider<VoucherFragment> fragmentProvider) {
    return new VoucherModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link VoucherModule#router(VoucherFragment)}.
   */
  public static VoucherRouter router(VoucherModule instance, VoucherFragment fragment) {
    // A null router from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
