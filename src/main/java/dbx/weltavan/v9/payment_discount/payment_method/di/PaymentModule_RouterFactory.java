/*
 * Builds a PaymentRouter by passing the fragment, the alert dialog builder and the payment
 * interactor to the module's router method. Each call to get reads one value from each of the
 * three providers and hands them to the static router method, so each call returns whatever the
 * module produces for it; nothing is cached here. A component can also call the static router
 * method directly with values it already holds, without creating a factory object.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentInteractor;
import dbx.weltavan.v9.payment_discount.payment_method.PaymentRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentModule_RouterFactory implements Factory<PaymentRouter> {
  // Module whose router method does the actual construction; it is stored as given and not
  // null-checked here.
  private final PaymentModule module;

  private final Provider<PaymentFragment> fragmentProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  private final Provider<PaymentInteractor> interactorProvider;

  private PaymentModule_RouterFactory(PaymentModule module,
      Provider<PaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<PaymentInteractor> interactorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentRouter get() {
    // The providers are read in the module method's parameter order: fragment, dialog builder,
    // interactor.
    return router(module, fragmentProvider.get(), alertDialogBuilderProvider.get(), interactorProvider.get());
  }

  public static PaymentModule_RouterFactory create(PaymentModule module,
      Provider<PaymentFragment> fragmentProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider,
      Provider<PaymentInteractor> interactorProvider) {
    return new PaymentModule_RouterFactory(module, fragmentProvider, alertDialogBuilderProvider, interactorProvider);
  }

  public static PaymentRouter router(PaymentModule instance, PaymentFragment fragment,
      AlertDialogBuilder alertDialogBuilder, PaymentInteractor publicInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module's router method returns
    // null, so callers never receive a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment, alertDialogBuilder, publicInteractor));
  }
}
