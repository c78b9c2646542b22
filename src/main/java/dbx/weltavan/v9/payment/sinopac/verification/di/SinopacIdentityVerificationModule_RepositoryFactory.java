/*
 * Wraps the module's repository method: an API instance goes in and the repository comes out. get
 * fetches the API from its provider each time, so repeated calls produce new repositories unless
 * the module or the provider returns the same object. DaggerSinopacIdentityVerificationComponent
 * bypasses the factory instance and calls repository directly with an API it has just built.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationApi;
import dbx.weltavan.v9.payment.sinopac.verification.data.SinopacIdentityVerificationRepo;

public final class SinopacIdentityVerificationModule_RepositoryFactory implements Factory<SinopacIdentityVerificationRepo> {
  private final SinopacIdentityVerificationModule module;

  private final Provider<SinopacIdentityVerificationApi> apiProvider;

  private SinopacIdentityVerificationModule_RepositoryFactory(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SinopacIdentityVerificationRepo get() {
    return repository(module, apiProvider.get());
  }

  public static SinopacIdentityVerificationModule_RepositoryFactory create(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationApi> apiProvider) {
    return new SinopacIdentityVerificationModule_RepositoryFactory(module, apiProvider);
  }

  public static SinopacIdentityVerificationRepo repository(
      SinopacIdentityVerificationModule instance, SinopacIdentityVerificationApi api) {
    // A null repository from the module throws NullPointerException here rather than being handed
    // to the interactor.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
