/*
 * Builds the BusinessSigningDetailInteractor by pulling a Context, a SigningApiContract and the
 * two signing prefs helpers from their providers and passing them to
 * BusinessSigningDetailModule.interactor. The component gets an instance through create and later
 * calls get. The static interactor method does the module call and the null check, so get and any
 * direct caller take the same path. Nothing is kept here: each get asks every provider again and
 * calls the module again, and any caching comes from whatever wraps this factory.
 */
package dbx.weltavan.v9.mine.signing.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailInteractor;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class BusinessSigningDetailModule_InteractorFactory implements Factory<BusinessSigningDetailInteractor> {
  private final BusinessSigningDetailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private BusinessSigningDetailModule_InteractorFactory(BusinessSigningDetailModule module,
      Provider<Context> contextProvider, Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
  }

  @Override
  public BusinessSigningDetailInteractor get() {
    // All four dependencies are resolved on every call, in argument order, before the module
    // method runs.
    return interactor(module, contextProvider.get(), signingApiHelperProvider.get(), signingCompanyPrefsHelperProvider.get(), signingAccountPrefsHelperProvider.get());
  }

  public static BusinessSigningDetailModule_InteractorFactory create(
      BusinessSigningDetailModule module, Provider<Context> contextProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    return new BusinessSigningDetailModule_InteractorFactory(module, contextProvider, signingApiHelperProvider, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider);
  }

  public static BusinessSigningDetailInteractor interactor(BusinessSigningDetailModule instance,
      Context context, SigningApiContract signingApiHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper,
      SigningAccountPrefsHelper signingAccountPrefsHelper) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, signingApiHelper, signingCompanyPrefsHelper, signingAccountPrefsHelper));
  }
}
