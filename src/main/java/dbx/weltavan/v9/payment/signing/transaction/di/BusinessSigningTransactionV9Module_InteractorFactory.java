/*
 * Supplies BusinessSigningTransactionV9Interactor by calling the module's interactor method with a
 * context, a signing API helper and an account prefs helper taken from three providers. get()
 * resolves all three providers on every call and passes the results to the static interactor
 * method, which the component can also call directly. Nothing is cached here, so any reuse of the
 * result comes from wrapping this factory, as the component does with DoubleCheck.
 */
package dbx.weltavan.v9.payment.signing.transaction.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Interactor;

import javax.inject.Provider;

public final class BusinessSigningTransactionV9Module_InteractorFactory implements Factory<BusinessSigningTransactionV9Interactor> {
  private final BusinessSigningTransactionV9Module module;

  private final Provider<Context> contextProvider;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  public BusinessSigningTransactionV9Module_InteractorFactory(
      BusinessSigningTransactionV9Module module, Provider<Context> contextProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
  }

  @Override
  public BusinessSigningTransactionV9Interactor get() {
    // Providers are read in argument order. Each one is queried afresh, so an unscoped provider
    // yields a new dependency on every call.
    return interactor(module, contextProvider.get(), signingApiHelperProvider.get(), signingAccountPrefsHelperProvider.get());
  }

  public static BusinessSigningTransactionV9Module_InteractorFactory create(
      BusinessSigningTransactionV9Module module, Provider<Context> contextProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    return new BusinessSigningTransactionV9Module_InteractorFactory(module, contextProvider, signingApiHelperProvider, signingAccountPrefsHelperProvider);
  }

  public static BusinessSigningTransactionV9Interactor interactor(
      BusinessSigningTransactionV9Module instance, Context context,
      SigningApiContract signingApiHelper, SigningAccountPrefsHelper signingAccountPrefsHelper) {
    // A null from the module's interactor method becomes a NullPointerException here instead of
    // reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, signingApiHelper, signingAccountPrefsHelper));
  }
}
