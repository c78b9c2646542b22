/*
 * Builds the screen's Interactor from three inputs: the repository, the signing API helper and the
 * signing company prefs helper. Each get() resolves all three providers and passes them to the
 * module's interactor method, so an unscoped input provider yields a fresh object for each
 * interactor built. The static interactor method does the same with ready-made values and rejects
 * a null result.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract;
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper;
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract;

public final class WayPayScanQRModule_InteractorFactory implements Factory<WayPayScanQRContract.Interactor> {
  private final WayPayScanQRModule module;

  private final Provider<WayPayScanQRContract.Repo> repositoryProvider;

  private final Provider<SigningApiContract> signingApiHelperProvider;

  /**
   * In the QR component this provider is unscoped and returns a new prefs helper on each get().
   */
  private final Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider;

  private WayPayScanQRModule_InteractorFactory(WayPayScanQRModule module,
      Provider<WayPayScanQRContract.Repo> repositoryProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.signingApiHelperProvider = signingApiHelperProvider;
    this.signingCompanyPrefsHelperProvider = signingCompanyPrefsHelperProvider;
  }

  @Override
  public WayPayScanQRContract.Interactor get() {
    // Java evaluates arguments left to right, so the repository, and with it both order objects,
    // is created before the signing chain; a failure there stops the later providers from running.
    return interactor(module, repositoryProvider.get(), signingApiHelperProvider.get(), signingCompanyPrefsHelperProvider.get());
  }

  public static WayPayScanQRModule_InteractorFactory create(WayPayScanQRModule module,
      Provider<WayPayScanQRContract.Repo> repositoryProvider,
      Provider<SigningApiContract> signingApiHelperProvider,
      Provider<SigningCompanyPrefsHelper> signingCompanyPrefsHelperProvider) {
    return new WayPayScanQRModule_InteractorFactory(module, repositoryProvider, signingApiHelperProvider, signingCompanyPrefsHelperProvider);
  }

  public static WayPayScanQRContract.Interactor interactor(WayPayScanQRModule instance,
      WayPayScanQRContract.Repo repository, SigningApiContract signingApiHelper,
      SigningCompanyPrefsHelper signingCompanyPrefsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(repository, signingApiHelper, signingCompanyPrefsHelper));
  }
}
