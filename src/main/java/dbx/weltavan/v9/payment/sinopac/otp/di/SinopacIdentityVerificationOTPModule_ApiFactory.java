/*
 * Produces the OTP API interface from a Retrofit instance by delegating to the module's api
 * method. get pulls the Retrofit from its provider on every call. The static api method can be
 * used directly by a component that already holds a Retrofit.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationOTPApi;

import retrofit2.Retrofit;

public final class SinopacIdentityVerificationOTPModule_ApiFactory implements Factory<SinopacIdentityVerificationOTPApi> {
  private final SinopacIdentityVerificationOTPModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SinopacIdentityVerificationOTPModule_ApiFactory(
      SinopacIdentityVerificationOTPModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SinopacIdentityVerificationOTPApi get() {
    return api(module, retrofitProvider.get());
  }

  public static SinopacIdentityVerificationOTPModule_ApiFactory create(
      SinopacIdentityVerificationOTPModule module, Provider<Retrofit> retrofitProvider) {
    return new SinopacIdentityVerificationOTPModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
   * callers never receive a null API.
   */
  public static SinopacIdentityVerificationOTPApi api(
      SinopacIdentityVerificationOTPModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
