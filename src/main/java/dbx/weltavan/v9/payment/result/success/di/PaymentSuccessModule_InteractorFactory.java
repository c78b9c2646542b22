/*
 * Turns PaymentSuccessModule's interactor method into a Dagger Factory. get obtains an
 * EvaluateApiContract from its provider and the static interactor method passes it to the module,
 * throwing if the module returns null.
 */
package dbx.weltavan.v9.payment.result.success.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.payment.result.success.PaymentSuccessContract;

import javax.inject.Provider;

public final class PaymentSuccessModule_InteractorFactory implements Factory<PaymentSuccessContract.Interactor> {
  private final PaymentSuccessModule module;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  public PaymentSuccessModule_InteractorFactory(
      PaymentSuccessModule module, Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    this.module = module;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
  }

  @Override
  public PaymentSuccessContract.Interactor get() {
    // Calls the module each time; the single interactor per component comes from the DoubleCheck
    // wrapper in DaggerPaymentSuccessComponent.
    return interactor(module, evaluateApiHelperProvider.get());
  }

  public static PaymentSuccessModule_InteractorFactory create(
      PaymentSuccessModule module, Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    return new PaymentSuccessModule_InteractorFactory(module, evaluateApiHelperProvider);
  }

  /**
   * Proxies {@link PaymentSuccessModule#interactor(EvaluateApiContract)}.
   */
  public static PaymentSuccessContract.Interactor interactor(
      PaymentSuccessModule instance, EvaluateApiContract evaluateApiHelper) {
    // A null interactor from the module throws a NullPointerException here instead of reaching
    // injection code.
    return Preconditions.checkNotNullFromProvides(instance.interactor(evaluateApiHelper));
  }
}
