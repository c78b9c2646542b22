/*
 * Builds the screen's PaymentSettingDetailContract.Router from the fragment and an
 * AlertDialogBuilder. get reads both providers and calls the static router method, which delegates
 * to the module. In the detail component the fragment provider always returns the fragment given
 * to the builder, and the dialog builder is cached.
 */
package dbx.weltavan.v9.payment.settings.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailContract;
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailFragment;

public final class PaymentSettingDetailModule_RouterFactory implements Factory<PaymentSettingDetailContract.Router> {
  private final PaymentSettingDetailModule module;

  private final Provider<PaymentSettingDetailFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private PaymentSettingDetailModule_RouterFactory(
      PaymentSettingDetailModule module,
      Provider<PaymentSettingDetailFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public PaymentSettingDetailContract.Router get() {
    // The fragment is read before the dialog builder, so a first get here can also trigger
    // creation of the cached AlertDialogBuilder.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static PaymentSettingDetailModule_RouterFactory create(
      PaymentSettingDetailModule module,
      Provider<PaymentSettingDetailFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new PaymentSettingDetailModule_RouterFactory(
        module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static PaymentSettingDetailContract.Router router(
      PaymentSettingDetailModule instance,
      PaymentSettingDetailFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws NullPointerException; otherwise the module's result is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.router(fragment, alertDialogBuilder));
  }
}
