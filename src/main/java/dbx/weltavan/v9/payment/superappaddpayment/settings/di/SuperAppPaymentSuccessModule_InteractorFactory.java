/*
 * Supplies the interactor from the module's interactor method, feeding it the NCPM helper and the
 * dispatch-query helper. create only stores the module and both providers. get() pulls one value
 * from each provider, in that order, and passes them to the static interactor. The component wraps
 * this factory in DoubleCheck, so this runs once per component.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessInteractor;

public final class SuperAppPaymentSuccessModule_InteractorFactory implements Factory<SuperAppPaymentSuccessInteractor> {
  private final SuperAppPaymentSuccessModule module;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchApiProvider;

  private SuperAppPaymentSuccessModule_InteractorFactory(SuperAppPaymentSuccessModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchApiProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.dispatchApiProvider = dispatchApiProvider;
  }

  @Override
  public SuperAppPaymentSuccessInteractor get() {
    // Both helper providers are resolved on every get() before the module method runs, so a
    // failure building either helper surfaces here, not inside the interactor.
    return interactor(module, ncpmApiHelperProvider.get(), dispatchApiProvider.get());
  }

  public static SuperAppPaymentSuccessModule_InteractorFactory create(
      SuperAppPaymentSuccessModule module, Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchApiProvider) {
    return new SuperAppPaymentSuccessModule_InteractorFactory(module, ncpmApiHelperProvider, dispatchApiProvider);
  }

  /**
   * Static form lets a caller build an interactor from ready helpers without any provider; a null
   * from the module throws NullPointerException.
   */
  public static SuperAppPaymentSuccessInteractor interactor(SuperAppPaymentSuccessModule instance,
      NCPMApiContract ncpmApiHelper, DispatchQueryApiContract dispatchApi) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(ncpmApiHelper, dispatchApi));
  }
}
