/*
 * Creates a PaymentMainInteractor through PaymentMainModule.interactor(). get() reads the NCPM API
 * helper and both signing prefs helpers from their providers and hands them to the static
 * interactor(). That method calls the module and throws NullPointerException if the result is
 * null. Nothing is cached here; DaggerPaymentMainComponent wraps this factory in DoubleCheck, so
 * get() runs only once per component.
 */
package dbx.weltavan.v9.payment.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.main.PaymentMainInteractor;

public final class PaymentMainModule_InteractorFactory implements Factory<PaymentMainInteractor> {
  private final PaymentMainModule module;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  /**
   * Private; create() is the only way to build a factory, and it stores the module and providers
   * without calling them.
   */
  private PaymentMainModule_InteractorFactory(PaymentMainModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    this.module = module;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.signingAccountPrefsHelperProvider = signingAccountPrefsHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
  }

  @Override
  public PaymentMainInteractor get() {
    // Each get() resolves all three providers in argument order; a provider that is not cached
    // calls into its module again.
    return interactor(module, ncpmApiHelperProvider.get(), signingAccountPrefsHelperProvider.get(), signingCompanyPrefsHelperProvider.get());
  }

  public static PaymentMainModule_InteractorFactory create(PaymentMainModule module,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<SigningAccountPrefsHelper> signingAccountPrefsHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new PaymentMainModule_InteractorFactory(module, ncpmApiHelperProvider, signingAccountPrefsHelperProvider, signingCompanyPrefsHelperProvider);
  }

  /**
   * Callers that already hold the three helpers can use this static form and skip the providers
   * entirely.
   */
  public static PaymentMainInteractor interactor(PaymentMainModule instance,
      NCPMApiContract ncpmApiHelper, SigningAccountPrefsHelper signingAccountPrefsHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(ncpmApiHelper, signingAccountPrefsHelper, signingCompanyPrefsHelper));
  }
}
