/*
 * Produces the AddPaymentInteractor from two collaborators, the NCPM helper contract and the
 * AddPaymentRepo, by passing them to AddPaymentModule.interactor(). The factory form holds
 * Providers for both and resolves them lazily in get(). The static interactor() method takes the
 * two objects already built, which is how the component uses it.
 */
package dbx.weltavan.v9.payment.addpay.fragment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentInteractor;
import dbx.weltavan.v9.payment.addpay.fragment.data.AddPaymentRepo;

import javax.inject.Provider;

public final class AddPaymentModule_InteractorFactory implements Factory<AddPaymentInteractor> {
  private final AddPaymentModule module;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<AddPaymentRepo> repositoryProvider;

  public AddPaymentModule_InteractorFactory(AddPaymentModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<AddPaymentRepo> repositoryProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddPaymentInteractor get() {
    // Each call resolves both Providers again and invokes the module method again, so this factory
    // caches nothing between calls.
    return interactor(module, ncpmApiHelperProvider.get(), repositoryProvider.get());
  }

  public static AddPaymentModule_InteractorFactory create(AddPaymentModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<AddPaymentRepo> repositoryProvider) {
    return new AddPaymentModule_InteractorFactory(module, ncpmApiHelperProvider, repositoryProvider);
  }

  public static AddPaymentInteractor interactor(AddPaymentModule instance,
      NCPMApiContract ncpmApiHelper, AddPaymentRepo repository) {
    // The helper comes first and the repository second, matching the module method's parameter
    // order; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(ncpmApiHelper, repository));
  }
}
