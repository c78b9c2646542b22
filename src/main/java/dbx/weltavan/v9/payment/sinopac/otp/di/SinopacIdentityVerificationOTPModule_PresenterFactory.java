/*
 * Produces the OTP presenter from an interactor and a router through the module's presenter
 * method. get draws the interactor before the router from their providers on every call. create
 * only stores the providers, so nothing is built until get runs. The static presenter method lets
 * a component pass values it has already built, which is how the activity's presenter is made.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPContract;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPInteractor;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPPresenter;

public final class SinopacIdentityVerificationOTPModule_PresenterFactory implements Factory<SinopacIdentityVerificationOTPPresenter> {
  private final SinopacIdentityVerificationOTPModule module;

  private final Provider<SinopacIdentityVerificationOTPInteractor> interactorProvider;

  private final Provider<SinopacIdentityVerificationOTPContract.Router> routerProvider;

  private SinopacIdentityVerificationOTPModule_PresenterFactory(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPInteractor> interactorProvider,
      Provider<SinopacIdentityVerificationOTPContract.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SinopacIdentityVerificationOTPPresenter get() {
    return presenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static SinopacIdentityVerificationOTPModule_PresenterFactory create(
      SinopacIdentityVerificationOTPModule module,
      Provider<SinopacIdentityVerificationOTPInteractor> interactorProvider,
      Provider<SinopacIdentityVerificationOTPContract.Router> routerProvider) {
    return new SinopacIdentityVerificationOTPModule_PresenterFactory(module, interactorProvider, routerProvider);
  }

  /**
   * A null returned by the module's presenter method is rejected with a NullPointerException, so
   * this path never sets the activity's injected presenter field to null.
   */
  public static SinopacIdentityVerificationOTPPresenter presenter(
      SinopacIdentityVerificationOTPModule instance,
      SinopacIdentityVerificationOTPInteractor interactor,
      SinopacIdentityVerificationOTPContract.Router router) {
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
  }
}
