/*
 * Dagger factory that builds PaymentMethodInteractor from the payment-method repository and the
 * NCPM API helper through PaymentMethodModule.interactor. get() resolves both dependencies and
 * passes them on, and the static interactor method does the same for callers that already hold
 * them.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodInteractor;
import dbx.weltavan.v9.ride_settings.payment_method.data.PaymentMethodRepo;

public final class PaymentMethodModule_InteractorFactory implements Factory<PaymentMethodInteractor> {
  private final PaymentMethodModule module;

  private final Provider<PaymentMethodRepo> repositoryProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private PaymentMethodModule_InteractorFactory(PaymentMethodModule module,
      Provider<PaymentMethodRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
  }

  @Override
  public PaymentMethodInteractor get() {
    // The repository is fetched before the helper. In the component the repository provider is
    // cached and the helper provider is not, so each get() here builds a new helper but reuses the
    // same repository.
    return interactor(module, repositoryProvider.get(), ncpmApiHelperProvider.get());
  }

  public static PaymentMethodModule_InteractorFactory create(PaymentMethodModule module,
      Provider<PaymentMethodRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    return new PaymentMethodModule_InteractorFactory(module, repositoryProvider, ncpmApiHelperProvider);
  }

  public static PaymentMethodInteractor interactor(PaymentMethodModule instance,
      PaymentMethodRepo repository, NCPMApiContract ncpmApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, ncpmApiHelper));
  }
}
