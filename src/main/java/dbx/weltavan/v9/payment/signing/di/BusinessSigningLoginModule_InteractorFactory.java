/*
 * Builds the signing-login interactor by taking a Context and a SigningApiContract from their
 * providers and passing them to BusinessSigningLoginModule.interactor. The factory keeps no
 * result, so every get call asks the module again. Callers that need one shared interactor must
 * wrap this factory, as the component does with DoubleCheck.
 */
package dbx.weltavan.v9.payment.signing.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginContract;

import javax.inject.Provider;

public final class BusinessSigningLoginModule_InteractorFactory
    implements Factory<BusinessSigningLoginContract.Interactor> {
  private final BusinessSigningLoginModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  public BusinessSigningLoginModule_InteractorFactory(
      BusinessSigningLoginModule module,
      Provider<Context> provideContextProvider,
      Provider<SigningApiContract> signingApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.signingApiHelperProvider = signingApiHelperProvider;
  }

  /**
   * Resolves both dependencies at call time, in argument order: the context first, then the
   * signing API helper.
   */
  @Override
  public BusinessSigningLoginContract.Interactor get() {
    return interactor(module, provideContextProvider.get(), signingApiHelperProvider.get());
  }

  public static BusinessSigningLoginModule_InteractorFactory create(
      BusinessSigningLoginModule module,
      Provider<Context> provideContextProvider,
      Provider<SigningApiContract> signingApiHelperProvider) {
    return new BusinessSigningLoginModule_InteractorFactory(
        module, provideContextProvider, signingApiHelperProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a missing interactor fails
   * at injection time instead of later.
   */
  public static BusinessSigningLoginContract.Interactor interactor(
      BusinessSigningLoginModule instance, Context context, SigningApiContract signingApiHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.interactor(context, signingApiHelper));
  }
}
