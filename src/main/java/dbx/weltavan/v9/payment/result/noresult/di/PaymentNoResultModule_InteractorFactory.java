/*
 * Turns PaymentNoResultModule's interactor method into a Dagger Factory. get pulls an
 * EvaluateApiContract from its provider and hands it to the module, and the static interactor
 * method makes the call with a null check so component code can also use it directly.
 */
package dbx.weltavan.v9.payment.result.noresult.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultContract;

import javax.inject.Provider;

public final class PaymentNoResultModule_InteractorFactory implements Factory<PaymentNoResultContract.Interactor> {
  private final PaymentNoResultModule module;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  public PaymentNoResultModule_InteractorFactory(
      PaymentNoResultModule module,
      Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    this.module = module;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
  }

  @Override
  public PaymentNoResultContract.Interactor get() {
    // Each get asks both the helper provider and the module again; any single-instance behaviour
    // comes from a wrapper such as DoubleCheck in the component.
    return interactor(module, evaluateApiHelperProvider.get());
  }

  public static PaymentNoResultModule_InteractorFactory create(
      PaymentNoResultModule module,
      Provider<EvaluateApiContract> evaluateApiHelperProvider) {
    return new PaymentNoResultModule_InteractorFactory(module, evaluateApiHelperProvider);
  }

  /**
   * Proxies {@link PaymentNoResultModule#interactor(EvaluateApiContract)}.
   */
  public static PaymentNoResultContract.Interactor interactor(
      PaymentNoResultModule instance, EvaluateApiContract evaluateApiHelper) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.interactor(evaluateApiHelper));
  }
}
