/*
 * Produces a SigningApiContract by passing a Context and a SigningApi to
 * SigningApiModule.signingApiHelper. The two are resolved from providers on every get(), and the
 * SigningApi provider has the type produced by SigningApiModule_SigningApiFactory. The static
 * signingApiHelper does the call and the null check for callers that already hold both objects.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SigningApi;
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;

public final class SigningApiModule_SigningApiHelperFactory implements Factory<SigningApiContract> {
  private final SigningApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SigningApi> signingApiProvider;

  private SigningApiModule_SigningApiHelperFactory(SigningApiModule module,
      Provider<Context> contextProvider, Provider<SigningApi> signingApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signingApiProvider = signingApiProvider;
  }

  @Override
  public SigningApiContract get() {
    // The Context is resolved before the SigningApi because arguments are evaluated left to right.
    // If the context provider throws, the SigningApi is never requested.
    return signingApiHelper(module, contextProvider.get(), signingApiProvider.get());
  }

  public static SigningApiModule_SigningApiHelperFactory create(SigningApiModule module,
      Provider<Context> contextProvider, Provider<SigningApi> signingApiProvider) {
    return new SigningApiModule_SigningApiHelperFactory(module, contextProvider, signingApiProvider);
  }

  public static SigningApiContract signingApiHelper(SigningApiModule module, Context context,
      SigningApi signingApi) {
    // Rejects a null from the module method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.signingApiHelper(context, signingApi));
  }
}
