/*
 * Supplies the choose-company interactor by reading one company prefs helper and one account prefs
 * helper from their providers and handing both to ChooseCompanyModule.interactor. The instance
 * path through get() and the static interactor path end in the same module call, so both apply the
 * same null check.
 */
package dbx.weltavan.v9.mine.signing.choose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyContract;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;

public final class ChooseCompanyModule_InteractorFactory implements Factory<ChooseCompanyContract.Interactor> {
  private final ChooseCompanyModule module;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private ChooseCompanyModule_InteractorFactory(ChooseCompanyModule module,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    this.module = module;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
  }

  @Override
  public ChooseCompanyContract.Interactor get() {
    // Each call pulls fresh values from both providers and asks the module again, so this factory
    // caches nothing. DaggerChooseCompanyComponent wraps it in DoubleCheck, so the module runs
    // once per component.
    return interactor(module, signingCompanyPrefsHelperProvider.get(), signingAccountPrefsHelperProvider.get());
  }

  public static ChooseCompanyModule_InteractorFactory create(ChooseCompanyModule module,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider) {
    return new ChooseCompanyModule_InteractorFactory(module, signingCompanyPrefsHelperProvider, signingAccountPrefsHelperProvider);
  }

  public static ChooseCompanyContract.Interactor interactor(ChooseCompanyModule module,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper,
      SigningAccountPrefsHelper signingAccountPrefsHelper) {
    // A null result from module.interactor becomes a NullPointerException here instead of being
    // passed on to the presenter.
    return Preconditions.checkNotNullFromProvides(module.interactor(signingCompanyPrefsHelper, signingAccountPrefsHelper));
  }
}
