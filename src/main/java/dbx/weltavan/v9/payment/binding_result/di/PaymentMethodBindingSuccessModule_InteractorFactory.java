/*
 * Produces the binding-success interactor by handing an NCPM helper to the module's interactor
 * method. It does this either through get() with a held helper provider, or through the static
 * interactor method, which the component calls directly.
 */
package dbx.weltavan.v9.payment.binding_result.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessInteractor;

public final class PaymentMethodBindingSuccessModule_InteractorFactory implements Factory<PaymentMethodBindingSuccessInteractor> {
  private final PaymentMethodBindingSuccessModule module;

  /**
   * Source of the NCPMApiContract passed to the module; it is read only inside get().
   */
  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private PaymentMethodBindingSuccessModule_InteractorFactory(
      PaymentMethodBindingSuccessModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
  }

  @Override
  public PaymentMethodBindingSuccessInteractor get() {
    // Every get() pulls a helper from the provider and asks the module again; nothing is kept
    // between calls.
    return interactor(module, ncpmApiHelperProvider.get());
  }

  public static PaymentMethodBindingSuccessModule_InteractorFactory create(
      PaymentMethodBindingSuccessModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    return new PaymentMethodBindingSuccessModule_InteractorFactory(module, ncpmApiHelperProvider);
  }

  public static PaymentMethodBindingSuccessInteractor interactor(
      PaymentMethodBindingSuccessModule instance, NCPMApiContract ncpmApiHelper) {
    // If the module returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(ncpmApiHelper));
  }
}
