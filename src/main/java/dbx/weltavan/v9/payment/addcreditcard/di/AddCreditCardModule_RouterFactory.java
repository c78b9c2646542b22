/*
 * Produces the Router for the add-credit-card screen by giving the module the fragment and an
 * AlertDialogBuilder. In DaggerAddCreditCardComponent, the fragment is the one passed to its
 * Builder, and the dialog builder comes straight from
 * AddCreditCardModule_AlertDialogBuilderFactory.alertDialogBuilder.
 */
package dbx.weltavan.v9.payment.addcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardContract;
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddCreditCardModule_RouterFactory implements Factory<AddCreditCardContract.Router> {
  private final AddCreditCardModule module;

  private final Provider<AddCreditCardFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private AddCreditCardModule_RouterFactory(AddCreditCardModule module,
      Provider<AddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public AddCreditCardContract.Router get() {
    // Both providers are read on every get, so each call yields a router built from values
    // obtained at that moment.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static AddCreditCardModule_RouterFactory create(AddCreditCardModule module,
      Provider<AddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new AddCreditCardModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static AddCreditCardContract.Router router(AddCreditCardModule instance,
      AddCreditCardFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // If the module returns null, this throws a NullPointerException here, so the presenter never
    // receives a missing router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
