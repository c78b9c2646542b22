/*
 * Produces the OTP interactor by handing a repository and an NCPM API helper to the module's
 * interactor method. The factory form asks both providers on each get, repository first, so a
 * provider that builds per request yields a new pair for every interactor. The static interactor
 * method serves callers that already hold both values, as the component in this package does.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPInteractor;
import dbx.weltavan.v9.payment.sinopac.otp.data.SinopacIdentityVerificationOTPRepo;

public final class SinopacIdentityVerificationOTPModule_InteractorFactory implements Factory<SinopacIdentityVerificationOTPInteractor> {
  private final SinopacIdentityVerificationOTPModule module;

  private final Provider<SinopacIdentityVerificationOTPRepo> repositoryProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private SinopacIdentityVerificationOTPModule_InteractorFactory(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
  }

  @Override
  public SinopacIdentityVerificationOTPInteractor get() {
    return interactor(module, repositoryProvider.get(), ncpmApiHelperProvider.get());
  }

  public static SinopacIdentityVerificationOTPModule_InteractorFactory create(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPRepo> repositoryProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider) {
    return new SinopacIdentityVerificationOTPModule_InteractorFactory(module, repositoryProvider, ncpmApiHelperProvider);
  }

  /**
   * The module's result is checked, so a null interactor fails at creation with a
   * NullPointerException rather than being passed on.
   */
  public static SinopacIdentityVerificationOTPInteractor interactor(
      SinopacIdentityVerificationOTPModule instance,
      SinopacIdentityVerificationOTPRepo repo,
      NCPMApiContract contract) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, contract));
  }
}
