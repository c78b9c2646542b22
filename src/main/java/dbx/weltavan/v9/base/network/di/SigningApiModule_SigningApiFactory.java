/*
 * Supplies a SigningApi by resolving a Retrofit from signRetrofitProvider and passing it to
 * SigningApiModule.signingApi. The provider's type matches what
 * SigningApiModule_SignRetrofitFactory produces. In turn, this output is what
 * SigningApiModule_SigningApiHelperFactory takes as its signingApiProvider.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SigningApi;

import retrofit2.Retrofit;

public final class SigningApiModule_SigningApiFactory implements Factory<SigningApi> {
  private final SigningApiModule module;

  private final Provider<Retrofit> signRetrofitProvider;

  private SigningApiModule_SigningApiFactory(SigningApiModule module,
      Provider<Retrofit> signRetrofitProvider) {
    this.module = module;
    this.signRetrofitProvider = signRetrofitProvider;
  }

  @Override
  public SigningApi get() {
    return signingApi(module, signRetrofitProvider.get());
  }

  public static SigningApiModule_SigningApiFactory create(SigningApiModule module,
      Provider<Retrofit> signRetrofitProvider) {
    return new SigningApiModule_SigningApiFactory(module, signRetrofitProvider);
  }

  public static SigningApi signingApi(SigningApiModule module, Retrofit signRetrofit) {
    // NullPointerException is thrown if module.signingApi returns null.
    return Preconditions.checkNotNullFromProvides(module.signingApi(signRetrofit));
  }
}
