/*
 * Produces the BusinessSigningDetailPresenter from a Context, the screen's Router and the
 * interactor by delegating to BusinessSigningDetailModule.presenter. get resolves the three
 * providers and goes through the static presenter method, which does the module call and the null
 * check. Nothing is cached here, so each get calls the module again.
 */
package dbx.weltavan.v9.mine.signing.detail.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailContract;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailInteractor;
import dbx.weltavan.v9.mine.signing.detail.BusinessSigningDetailPresenter;

public final class BusinessSigningDetailModule_PresenterFactory implements Factory<BusinessSigningDetailPresenter> {
  private final BusinessSigningDetailModule module;

  private final Provider<Context> provideContextProvider;

  private final Provider<BusinessSigningDetailContract.Router> routerProvider;

  private final Provider<BusinessSigningDetailInteractor> interactorProvider;

  private BusinessSigningDetailModule_PresenterFactory(BusinessSigningDetailModule module,
      Provider<Context> provideContextProvider, Provider<BusinessSigningDetailContract.Router> routerProvider,
      Provider<BusinessSigningDetailInteractor> interactorProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BusinessSigningDetailPresenter get() {
    // Each provider is asked in turn. If one of them builds lazily, its whole dependency chain is
    // built at this point, before the module method is reached.
    return presenter(module, provideContextProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static BusinessSigningDetailModule_PresenterFactory create(
      BusinessSigningDetailModule module, Provider<Context> provideContextProvider,
      Provider<BusinessSigningDetailContract.Router> routerProvider,
      Provider<BusinessSigningDetailInteractor> interactorProvider) {
    return new BusinessSigningDetailModule_PresenterFactory(module, provideContextProvider, routerProvider, interactorProvider);
  }

  public static BusinessSigningDetailPresenter presenter(BusinessSigningDetailModule instance,
      Context provideContext, BusinessSigningDetailContract.Router router, BusinessSigningDetailInteractor interactor) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // presenter reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.presenter(provideContext, router, interactor));
  }
}
