/*
 * Creates AvailableDiscountContract.Router from AvailableDiscountDialogFragment and an
 * AlertDialogBuilder through AvailableDiscountModule.router(). get() asks the fragment provider
 * first and then the dialog-builder provider, on every call. The static router() serves callers
 * that already hold both values.
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.discount.AvailableDiscountContract;
import dbx.weltavan.v9.payment.discount.AvailableDiscountDialogFragment;

public final class AvailableDiscountModule_RouterFactory implements Factory<AvailableDiscountContract.Router> {
  private final AvailableDiscountModule module;

  private final Provider<AvailableDiscountDialogFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private AvailableDiscountModule_RouterFactory(AvailableDiscountModule module,
      Provider<AvailableDiscountDialogFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public AvailableDiscountContract.Router get() {
    // Nothing is stored between calls. Two get() calls make two module.router() calls, each with
    // whatever the providers return at that moment.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static AvailableDiscountModule_RouterFactory create(AvailableDiscountModule module,
      Provider<AvailableDiscountDialogFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new AvailableDiscountModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static AvailableDiscountContract.Router router(AvailableDiscountModule instance,
      AvailableDiscountDialogFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
