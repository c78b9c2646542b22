/*
 * Builds the presenter from an interactor and a router through the module's presenter method. get
 * reads both providers and passes their values on. The static presenter method takes both objects
 * ready-made; DaggerSinopacIdentityVerificationComponent uses this path, building the interactor
 * and router itself and never creating a factory instance.
 */
package dbx.weltavan.v9.payment.sinopac.verification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationContract;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationInteractor;
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationPresenter;

public final class SinopacIdentityVerificationModule_PresenterFactory implements Factory<SinopacIdentityVerificationPresenter> {
  private final SinopacIdentityVerificationModule module;

  private final Provider<SinopacIdentityVerificationInteractor> interactorProvider;

  private final Provider<SinopacIdentityVerificationContract.Router> routerProvider;

  /**
   * Private, so instances come only from create; the module and both providers are final and set
   * only once.
   */
  private SinopacIdentityVerificationModule_PresenterFactory(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationInteractor> interactorProvider,
      Provider<SinopacIdentityVerificationContract.Router> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SinopacIdentityVerificationPresenter get() {
    // On every call the interactor is fetched before the router, and neither value is kept between
    // calls.
    return presenter(module, interactorProvider.get(), routerProvider.get());
  }

  public static SinopacIdentityVerificationModule_PresenterFactory create(
      SinopacIdentityVerificationModule module,
      Provider<SinopacIdentityVerificationInteractor> interactorProvider,
      Provider<SinopacIdentityVerificationContract.Router> routerProvider) {
    return new SinopacIdentityVerificationModule_PresenterFactory(module, interactorProvider, routerProvider);
  }

  public static SinopacIdentityVerificationPresenter presenter(
      SinopacIdentityVerificationModule instance, SinopacIdentityVerificationInteractor interactor,
      SinopacIdentityVerificationContract.Router router) {
    // A null presenter from the module throws NullPointerException here, before it can reach the
    // activity's field.
    return Preconditions.checkNotNullFromProvides(instance.presenter(interactor, router));
  }
}
