/*
 * Supplies the Retrofit built by SigningApiModule.signRetrofit, which needs nothing beyond the
 * module itself. Its type matches the signRetrofitProvider consumed by
 * SigningApiModule_SigningApiFactory, and a null result is rejected.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SigningApiModule_SignRetrofitFactory implements Factory<Retrofit> {
  private final SigningApiModule module;

  private SigningApiModule_SignRetrofitFactory(SigningApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return signRetrofit(module);
  }

  public static SigningApiModule_SignRetrofitFactory create(SigningApiModule module) {
    return new SigningApiModule_SignRetrofitFactory(module);
  }

  public static Retrofit signRetrofit(SigningApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.signRetrofit());
  }
}
