/*
 * Builds the remark screen's interactor from the module, pulling a signing API helper and a
 * signing company prefs helper from their providers on every get(). The static interactor method
 * does the actual work, so a component can call it with objects it already holds; create only
 * captures the providers. Any caching comes from whatever wraps this factory, such as the
 * DoubleCheck in DaggerBusinessSigningRemarkComponent.
 */
package dbx.weltavan.v9.mine.signing.remark.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkInteractor;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class BusinessSigningRemarkModule_InteractorFactory implements Factory<BusinessSigningRemarkInteractor> {
  private final BusinessSigningRemarkModule module;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private BusinessSigningRemarkModule_InteractorFactory(
      BusinessSigningRemarkModule module,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    this.module = module;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
  }

  @Override
  public BusinessSigningRemarkInteractor get() {
    // Both dependencies are fetched in argument order, API helper first, before the module runs.
    return interactor(module, signingApiHelperProvider.get(), signingCompanyPrefsHelperProvider.get());
  }

  public static BusinessSigningRemarkModule_InteractorFactory create(
      BusinessSigningRemarkModule module,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new BusinessSigningRemarkModule_InteractorFactory(module, signingApiHelperProvider, signingCompanyPrefsHelperProvider);
  }

  public static BusinessSigningRemarkInteractor interactor(BusinessSigningRemarkModule module,
      SigningApiContract signingApiHelper, SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    // A null interactor from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.interactor(signingApiHelper, signingCompanyPrefsHelper));
  }
}
