/*
 * Produces a BusinessSigningLoginPresenter from a Context, a Router and an Interactor, each taken
 * from its own provider, by handing them to BusinessSigningLoginModule.presenter. No result is
 * cached here, so sharing one presenter depends on the caller wrapping this factory, as the
 * component does. The static presenter method also lets a caller that already holds the three
 * values skip the providers.
 */
package dbx.weltavan.v9.payment.signing.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.signing.BusinessSigningLoginContract;
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginPresenter;

import javax.inject.Provider;

public final class BusinessSigningLoginModule_PresenterFactory
    implements Factory<BusinessSigningLoginPresenter> {
  private final BusinessSigningLoginModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<BusinessSigningLoginContract.Router> routerProvider;

  private final Provider<BusinessSigningLoginContract.Interactor> interactorProvider;

  public BusinessSigningLoginModule_PresenterFactory(
      BusinessSigningLoginModule module,
      Provider<Context> provideContextProvider,
      Provider<BusinessSigningLoginContract.Router> routerProvider,
      Provider<BusinessSigningLoginContract.Interactor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Each call reads all three providers once, so an uncached router or interactor provider would
   * yield new instances for every presenter built.
   */
  @Override
  public BusinessSigningLoginPresenter get() {
    return presenter(
        module,
        provideContextProvider.get(),
        routerProvider.get(),
        interactorProvider.get());
  }

  public static BusinessSigningLoginModule_PresenterFactory create(
      BusinessSigningLoginModule module,
      Provider<Context> provideContextProvider,
      Provider<BusinessSigningLoginContract.Router> routerProvider,
      Provider<BusinessSigningLoginContract.Interactor> interactorProvider) {
    return new BusinessSigningLoginModule_PresenterFactory(
        module, provideContextProvider, routerProvider, interactorProvider);
  }

  /**
   * A null from the module's presenter method raises NullPointerException here instead of being
   * returned.
   */
  public static BusinessSigningLoginPresenter presenter(
      BusinessSigningLoginModule instance,
      Context context,
      BusinessSigningLoginContract.Router router,
      BusinessSigningLoginContract.Interactor interactor) {
    return Preconditions.checkNotNullFromProvides(
        instance.presenter(context, router, interactor));
  }
}
