/*
 * Produces the OTP repository by passing the OTP API to the module's repository method. create
 * only records the module and the provider. Each get call then asks the provider for an API and
 * builds a repository from it, while the static repository method takes an API the caller already
 * has.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationOTPApi;
import dbx.weltavan.v9.payment.sinopac.otp.data.SinopacIdentityVerificationOTPRepo;

public final class SinopacIdentityVerificationOTPModule_RepositoryFactory implements Factory<SinopacIdentityVerificationOTPRepo> {
  private final SinopacIdentityVerificationOTPModule module;

  private final Provider<SinopacIdentityVerificationOTPApi> apiProvider;

  private SinopacIdentityVerificationOTPModule_RepositoryFactory(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SinopacIdentityVerificationOTPRepo get() {
    return repository(module, apiProvider.get());
  }

  public static SinopacIdentityVerificationOTPModule_RepositoryFactory create(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPApi> apiProvider) {
    return new SinopacIdentityVerificationOTPModule_RepositoryFactory(module, apiProvider);
  }

  /**
   * If the module returns null the call throws NullPointerException, so a repository obtained here
   * is always non-null.
   */
  public static SinopacIdentityVerificationOTPRepo repository(
      SinopacIdentityVerificationOTPModule instance,
      SinopacIdentityVerificationOTPApi api) {
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
