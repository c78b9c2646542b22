/*
 * Builds the screen's Router from the AddCreditCardFragment and an AlertDialogBuilder through
 * AddCreditCardModule.router. The fragment and dialog builder come from providers resolved on each
 * get call, and a null router from the module is rejected.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardFragment;

import javax.inject.Provider;

public final class AddCreditCardModule_RouterFactory implements Factory<AddCreditCardContract.Router> {
  private final AddCreditCardModule module;

  /**
   * Gives the router the fragment it acts on; the component passes the fragment instance bound in
   * its builder.
   */
  private final Provider<AddCreditCardFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public AddCreditCardModule_RouterFactory(AddCreditCardModule module,
      Provider<AddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public AddCreditCardContract.Router get() {
    // Resolves the fragment before the dialog builder, then delegates to the static router method
    // so both paths share the same null check.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static AddCreditCardModule_RouterFactory create(AddCreditCardModule module,
      Provider<AddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new AddCreditCardModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  /**
   * checkNotNullFromProvides turns a null router into a NullPointerException; the component calls
   * this directly with a dialog builder it has just created.
   */
  public static AddCreditCardContract.Router router(AddCreditCardModule instance,
      AddCreditCardFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
