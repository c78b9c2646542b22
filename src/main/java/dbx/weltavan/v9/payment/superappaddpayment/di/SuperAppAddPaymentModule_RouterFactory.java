/*
 * Exposes the module's router binding, which needs the fragment and an alert dialog builder. The
 * Factory form reads both from stored providers each time get is called. The static router method
 * takes them directly; the component calls it with its own fragment and a dialog builder freshly
 * made by SuperAppAddPaymentModule_AlertDialogBuilderFactory. Both paths reject a null result from
 * the module.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentContract;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment;

public final class SuperAppAddPaymentModule_RouterFactory
    implements Factory<SuperAppAddPaymentContract.Router> {
  private final SuperAppAddPaymentModule module;

  /**
   * Supplies the fragment the router works with; in the component this is the same fragment passed
   * to the builder.
   */
  private final Provider<SuperAppAddPaymentFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private SuperAppAddPaymentModule_RouterFactory(
          SuperAppAddPaymentModule module,
      Provider<SuperAppAddPaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public SuperAppAddPaymentContract.Router get() {
    // The fragment is fetched before the dialog builder, and a null router from the module raises
    // a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
            module.router(fragmentProvider.get(), alertDialogBuilderProvider.get()));
  }

  public static SuperAppAddPaymentModule_RouterFactory create(
          SuperAppAddPaymentModule module,
      Provider<SuperAppAddPaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new SuperAppAddPaymentModule_RouterFactory(
        module, fragmentProvider, alertDialogBuilderProvider);
  }

  /** Proxies {@link SuperAppAddPaymentModule#router(SuperAppAddPaymentFragment, AlertDialogBuilder)}. */
  public static SuperAppAddPaymentContract.Router router(
          SuperAppAddPaymentModule instance,
      SuperAppAddPaymentFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // Passes the fragment and dialog builder straight to the module; only the router it returns is
    // checked for null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
