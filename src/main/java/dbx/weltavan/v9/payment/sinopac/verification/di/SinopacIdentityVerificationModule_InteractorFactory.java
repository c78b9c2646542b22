/*
 * Turns a repository into the interactor through the module's interactor method. An instance holds
 * the module and a repository provider, and get asks that provider again on each call. Whether
 * results are shared therefore depends on the provider. The static interactor method is for
 * callers that already hold a repository, such as DaggerSinopacIdentityVerificationComponent.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationInteractor;
import dbx.weltavan.v9.payment.sinopac.verification.data.SinopacIdentityVerificationRepo;

public final class SinopacIdentityVerificationModule_InteractorFactory implements Factory<SinopacIdentityVerificationInteractor> {
  private final SinopacIdentityVerificationModule module;

  private final Provider<SinopacIdentityVerificationRepo> repositoryProvider;

  private SinopacIdentityVerificationModule_InteractorFactory(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationRepo> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SinopacIdentityVerificationInteractor get() {
    return interactor(module, repositoryProvider.get());
  }

  public static SinopacIdentityVerificationModule_InteractorFactory create(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationRepo> repositoryProvider) {
    return new SinopacIdentityVerificationModule_InteractorFactory(module, repositoryProvider);
  }

  public static SinopacIdentityVerificationInteractor interactor(
      SinopacIdentityVerificationModule instance, SinopacIdentityVerificationRepo repository) {
    // A null result from the module is turned into NullPointerException instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository));
  }
}
