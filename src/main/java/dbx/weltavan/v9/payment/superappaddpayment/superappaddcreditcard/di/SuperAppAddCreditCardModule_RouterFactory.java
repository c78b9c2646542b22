/*
 * Supplies the add-credit-card screen's router by passing a fragment and an AlertDialogBuilder to
 * SuperAppAddCreditCardModule.router. A caller either holds an instance made by create and calls
 * get, which pulls values from both providers, or skips the providers by calling the static router
 * method with objects it already has.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardContract;
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment;

public final class SuperAppAddCreditCardModule_RouterFactory implements Factory<SuperAppAddCreditCardContract.Router> {
  private final SuperAppAddCreditCardModule module;

  private final Provider<SuperAppAddCreditCardFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private SuperAppAddCreditCardModule_RouterFactory(SuperAppAddCreditCardModule module,
      Provider<SuperAppAddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  @Override
  public SuperAppAddCreditCardContract.Router get() {
    // Each call asks both providers again, so whether routers share a fragment or dialog builder
    // depends on the providers given to create, not on this factory.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get());
  }

  public static SuperAppAddCreditCardModule_RouterFactory create(
      SuperAppAddCreditCardModule module, Provider<SuperAppAddCreditCardFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new SuperAppAddCreditCardModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider);
  }

  public static SuperAppAddCreditCardContract.Router router(SuperAppAddCreditCardModule instance,
      SuperAppAddCreditCardFragment fragment, AlertDialogBuilder alertDialogBuilder) {
    // If the module's router method returns null, checkNotNullFromProvides throws, so callers
    // never receive a null Router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder));
  }
}
