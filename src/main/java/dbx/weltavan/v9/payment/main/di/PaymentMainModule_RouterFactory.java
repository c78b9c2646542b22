/*
 * Supplies PaymentMainContract.Router values by taking the current fragment from fragmentProvider
 * and passing it to PaymentMainModule.router. Each get asks the provider and the module again, and
 * this class caches nothing.
 */
package dbx.weltavan.v9.payment.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.main.PaymentMainContract;
import dbx.weltavan.v9.payment.main.PaymentMainFragment;

public final class PaymentMainModule_RouterFactory implements Factory<PaymentMainContract.Router> {
  private final PaymentMainModule module;

  private final Provider<PaymentMainFragment> fragmentProvider;

  private PaymentMainModule_RouterFactory(PaymentMainModule module,
      Provider<PaymentMainFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PaymentMainContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static PaymentMainModule_RouterFactory create(PaymentMainModule module,
      Provider<PaymentMainFragment> fragmentProvider) {
    return new PaymentMainModule_RouterFactory(module, fragmentProvider);
  }

  public static PaymentMainContract.Router router(PaymentMainModule instance, PaymentMainFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module's router method returns
    // null, so a caller never receives a null Router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
