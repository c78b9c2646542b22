/*
 * Supplies the pay record router by passing the fragment from its provider to the module's router
 * method. Each get asks the module again, and the component wraps this factory in DoubleCheck so
 * it is called only once there.
 */
package dbx.weltavan.v9.record.fragment.pay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.record.fragment.pay.PayRecordContract;
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment;

import javax.inject.Provider;

public final class PayRecordModule_RouterFactory implements Factory<PayRecordContract.Router> {
  private final PayRecordModule module;

  private final Provider<PayRecordFragment> fragmentProvider;

  public PayRecordModule_RouterFactory(PayRecordModule module,
      Provider<PayRecordFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PayRecordContract.Router get() {
    // The fragment comes from the provider, which in the component returns the instance given to
    // the builder.
    return router(module, fragmentProvider.get());
  }

  public static PayRecordModule_RouterFactory create(PayRecordModule module,
      Provider<PayRecordFragment> fragmentProvider) {
    return new PayRecordModule_RouterFactory(module, fragmentProvider);
  }

  public static PayRecordContract.Router router(PayRecordModule instance,
      PayRecordFragment fragment) {
    // Throws NullPointerException if the module returns a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
