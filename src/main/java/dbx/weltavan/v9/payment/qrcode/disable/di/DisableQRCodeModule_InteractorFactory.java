/*
 * Supplies the disable-QR-code interactor by calling DisableQRCodeModule.interactor with a
 * SigningCompanyPrefsHelper taken from a provider. The component wraps this factory in
 * DoubleCheck, so caching happens there, not here.
 */
package dbx.weltavan.v9.payment.qrcode.disable.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.qrcode.disable.DisableQRCodeContract;

public final class DisableQRCodeModule_InteractorFactory implements Factory<DisableQRCodeContract.Interactor> {
  private final DisableQRCodeModule module;

  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private DisableQRCodeModule_InteractorFactory(DisableQRCodeModule module,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    this.module = module;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
  }

  @Override
  public DisableQRCodeContract.Interactor get() {
    // Every get reads the helper provider again and calls the module again; this factory keeps no
    // earlier result.
    return interactor(module, signingCompanyPrefsHelperProvider.get());
  }

  public static DisableQRCodeModule_InteractorFactory create(DisableQRCodeModule module,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new DisableQRCodeModule_InteractorFactory(module, signingCompanyPrefsHelperProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null.
   */
  public static DisableQRCodeContract.Interactor interactor(DisableQRCodeModule instance,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(signingCompanyPrefsHelper));
  }
}
