/*
 * Supplies the CreditCardRouter by passing the ManualPayEditFragment and an AlertDialogBuilder to
 * ManualPayEditModule.router. It takes the same inputs as ManualPayEditModule_BaseRouterFactory
 * but calls a different module method and returns a different router type.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment;

public final class ManualPayEditModule_RouterFactory
    implements Factory<ManualPayEditContract.CreditCardRouter> {
  private final ManualPayEditModule module;

  private final Provider<ManualPayEditFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private ManualPayEditModule_RouterFactory(
      ManualPayEditModule module,
      Provider<ManualPayEditFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  /**
   * Both providers are read on every call, and no router is kept between calls.
   */
  @Override
  public ManualPayEditContract.CreditCardRouter get() {
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static ManualPayEditModule_RouterFactory create(
      ManualPayEditModule module,
      Provider<ManualPayEditFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new ManualPayEditModule_RouterFactory(
        module, fragmentProvider, alertDialogBuilderProvider);
  }

  /**
   * Static entry point; a null from module.router becomes a NullPointerException.
   */
  public static ManualPayEditContract.CreditCardRouter router(
      ManualPayEditModule module,
      ManualPayEditFragment fragment,
      AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(module.router(fragment, alertDialogBuilder));
  }
}
