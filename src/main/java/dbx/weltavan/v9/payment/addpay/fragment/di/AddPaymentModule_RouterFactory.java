/*
 * Builds the add-payment Router from the AddPaymentFragment and an AlertDialogBuilder by passing
 * them to AddPaymentModule.router(). The factory resolves both through Providers in get(). The
 * static router() method takes ready objects; the component calls it with the fragment given to
 * its builder and a dialog builder made by AddPaymentModule_AlertDialogBuilderFactory.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentContract;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentFragment;

import javax.inject.Provider;

public final class AddPaymentModule_RouterFactory implements Factory<AddPaymentContract.Router> {
  private final AddPaymentModule module;

  private final Provider<AddPaymentFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public AddPaymentModule_RouterFactory(AddPaymentModule module,
      Provider<AddPaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public AddPaymentContract.Router get() {
    // The fragment Provider is resolved before the dialog builder Provider, and neither result is
    // kept after the call returns.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static AddPaymentModule_RouterFactory create(AddPaymentModule module,
      Provider<AddPaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new AddPaymentModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static AddPaymentContract.Router router(AddPaymentModule instance,
      AddPaymentFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // A null router from the module throws a NullPointerException here, so the presenter always
    // receives a router object.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
