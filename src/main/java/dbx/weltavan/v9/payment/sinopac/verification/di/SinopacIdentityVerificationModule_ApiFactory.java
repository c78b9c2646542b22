/*
 * Supplies the identity verification API by giving the module's api method a Retrofit. get takes
 * the Retrofit from its provider on every call. The static api method takes a Retrofit directly,
 * which lets DaggerSinopacIdentityVerificationComponent skip the provider.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationApi;

import retrofit2.Retrofit;

public final class SinopacIdentityVerificationModule_ApiFactory implements Factory<SinopacIdentityVerificationApi> {
  private final SinopacIdentityVerificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SinopacIdentityVerificationModule_ApiFactory(SinopacIdentityVerificationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SinopacIdentityVerificationApi get() {
    return api(module, retrofitProvider.get());
  }

  public static SinopacIdentityVerificationModule_ApiFactory create(
      SinopacIdentityVerificationModule module, Provider<Retrofit> retrofitProvider) {
    return new SinopacIdentityVerificationModule_ApiFactory(module, retrofitProvider);
  }

  public static SinopacIdentityVerificationApi api(SinopacIdentityVerificationModule instance,
      Retrofit retrofit) {
    // A null from the module's api method throws NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
