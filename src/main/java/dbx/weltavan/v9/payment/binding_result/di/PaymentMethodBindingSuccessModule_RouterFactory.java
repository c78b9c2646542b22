/*
 * Produces the binding-success Router from the module, the activity and an interactor. get() reads
 * the activity and interactor from stored providers and forwards them. The static router method
 * takes them ready-made, which is how the component builds its router. Each call asks the module
 * again.
 */
package dbx.weltavan.v9.payment.binding_result.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessContract;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessInteractor;

public final class PaymentMethodBindingSuccessModule_RouterFactory implements Factory<PaymentMethodBindingSuccessContract.Router> {
  private final PaymentMethodBindingSuccessModule module;

  /**
   * Source of the activity handed to the module; the component bypasses it and passes the activity
   * it received from its Builder.
   */
  private final Provider<PaymentMethodBindingSuccessActivity> activityProvider;

  private final Provider<PaymentMethodBindingSuccessInteractor> interactorProvider;

  private PaymentMethodBindingSuccessModule_RouterFactory(PaymentMethodBindingSuccessModule module,
      Provider<PaymentMethodBindingSuccessActivity> activityProvider,
      Provider<PaymentMethodBindingSuccessInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PaymentMethodBindingSuccessContract.Router get() {
    // Reads the activity before the interactor, taking one value from each provider per call.
    return router(module, activityProvider.get(), interactorProvider.get());
  }

  public static PaymentMethodBindingSuccessModule_RouterFactory create(
      PaymentMethodBindingSuccessModule module,
      Provider<PaymentMethodBindingSuccessActivity> activityProvider,
      Provider<PaymentMethodBindingSuccessInteractor> interactorProvider) {
    return new PaymentMethodBindingSuccessModule_RouterFactory(module, activityProvider, interactorProvider);
  }

  public static PaymentMethodBindingSuccessContract.Router router(
      PaymentMethodBindingSuccessModule instance, PaymentMethodBindingSuccessActivity activity,
      PaymentMethodBindingSuccessInteractor interactor) {
    // A null Router from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(activity, interactor));
  }
}
