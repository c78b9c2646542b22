/*
 * Provides the BusinessSigningInteractor by passing a signing API object and two signing
 * preference helpers, one for company data and one for account data, to
 * ManualPayEditModule.businessSigningInteractor. Its result type is the one
 * ManualPayEditModule_BusinessSigningPresenterFactory takes a provider for. Each get draws one
 * value from each of the three providers and passes them on in declaration order.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.payinfo.ManualPayEditContract;

public final class ManualPayEditModule_BusinessSigningInteractorFactory
    implements Factory<ManualPayEditContract.BusinessSigningInteractor> {
  private final ManualPayEditModule module;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  /**
   * The two prefs providers have distinct types, so swapping them at a call site fails to compile.
   * The module receives the company helper before the account helper.
   */
  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private ManualPayEditModule_BusinessSigningInteractorFactory(
      ManualPayEditModule module,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    this.module = module;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
  }

  /**
   * Nothing is cached: two calls invoke the module twice and may return two interactors, unless
   * the providers or an outer wrapper reuse instances.
   */
  @Override
  public ManualPayEditContract.BusinessSigningInteractor get() {
    return businessSigningInteractor(
        module,
        signingApiHelperProvider.get(),
        signingCompanyPrefsHelperProvider.get(),
        signingAccountPrefsHelperProvider.get());
  }

  public static ManualPayEditModule_BusinessSigningInteractorFactory create(
      ManualPayEditModule module,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    return new ManualPayEditModule_BusinessSigningInteractorFactory(
        module,
        signingApiHelperProvider,
        signingCompanyPrefsHelperProvider,
        signingAccountPrefsHelperProvider);
  }

  /**
   * Can be used without providers; checkNotNullFromProvides turns a null from the module method
   * into a NullPointerException.
   */
  public static ManualPayEditContract.BusinessSigningInteractor businessSigningInteractor(
      ManualPayEditModule module,
      SigningApiContract signingApiHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper,
      SigningAccountPrefsHelper signingAccountPrefsHelper) {
    return Preconditions.checkNotNullFromProvides(
        module.businessSigningInteractor(
            signingApiHelper, signingCompanyPrefsHelper, signingAccountPrefsHelper));
  }
}
