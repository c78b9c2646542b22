/*
 * Dagger factory that builds the screen's PaymentMethodContract.Router from the fragment and an
 * AlertDialogBuilder through PaymentMethodModule.router. The component feeds it an InstanceFactory
 * holding the exact fragment given to the builder and caches the result, so the router is tied to
 * that fragment.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodContract;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment;

public final class PaymentMethodModule_RouterFactory implements Factory<PaymentMethodContract.Router> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private PaymentMethodModule_RouterFactory(PaymentMethodModule module,
      Provider<PaymentMethodFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public PaymentMethodContract.Router get() {
    // The fragment is resolved first, then the dialog builder. The component's dialog-builder
    // provider is not cached, so each call here would get a new builder.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static PaymentMethodModule_RouterFactory create(PaymentMethodModule module,
      Provider<PaymentMethodFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new PaymentMethodModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static PaymentMethodContract.Router router(PaymentMethodModule instance,
      PaymentMethodFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
