/*
 * Exposes the module's interactor binding, which takes an NCPM helper and a credit helper. As a
 * Factory it pulls both helpers from stored providers on every get; the static interactor method
 * takes ready-made helpers instead, which is how the component calls it. Both paths forward to
 * SuperAppAddPaymentModule.interactor and reject a null result.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentInteractor;

public final class SuperAppAddPaymentModule_InteractorFactory implements Factory<SuperAppAddPaymentInteractor> {
  private final SuperAppAddPaymentModule module;

  /**
   * The two providers are queried only in get(), so nothing is built when the factory is created.
   */
  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<CreditApiContract> creditApiHelperProvider;

  private SuperAppAddPaymentModule_InteractorFactory(
          SuperAppAddPaymentModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.creditApiHelperProvider = creditApiHelperProvider;
  }

  @Override
  public SuperAppAddPaymentInteractor get() {
    // The NCPM provider is asked before the credit provider because arguments are evaluated left
    // to right; any null returned by the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
            module.interactor(ncpmApiHelperProvider.get(), creditApiHelperProvider.get()));
  }

  public static SuperAppAddPaymentModule_InteractorFactory create(
          SuperAppAddPaymentModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<CreditApiContract> creditApiHelperProvider) {
    return new SuperAppAddPaymentModule_InteractorFactory(module, ncpmApiHelperProvider, creditApiHelperProvider);
  }

  /** Proxies {@link SuperAppAddPaymentModule#interactor(NCPMApiContract, CreditApiContract)}. */
  public static SuperAppAddPaymentInteractor interactor(
          SuperAppAddPaymentModule instance,
      NCPMApiContract ncpmApiHelper,
      CreditApiContract creditApiHelper) {
    // The helpers are passed through unchecked, so any null check on them is left to the module
    // method.
    return Preconditions.checkNotNullFromProvides(instance.interactor(ncpmApiHelper, creditApiHelper));
  }
}
