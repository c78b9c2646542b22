/*
 * Produces SuperAppGuidePresenter objects from the module's presenter method. get first takes a
 * router and an interactor from their providers, then passes both to the static presenter method.
 * That method calls the module and turns a null result into an exception. The guide component uses
 * the static form and feeds it objects it has just created.
 */
package dbx.weltavan.v9.mine.super_app_guide.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideContract;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideInteractor;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuidePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuperAppGuideModule_PresenterFactory implements Factory<SuperAppGuidePresenter> {
  private final SuperAppGuideModule module;

  private final Provider<SuperAppGuideContract.Router> routerProvider;

  private final Provider<SuperAppGuideInteractor> interactorProvider;

  public SuperAppGuideModule_PresenterFactory(SuperAppGuideModule module,
      Provider<SuperAppGuideContract.Router> routerProvider,
      Provider<SuperAppGuideInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SuperAppGuidePresenter get() {
    // The router provider is asked before the interactor provider, because Java evaluates
    // arguments left to right; every call makes a new pair of lookups.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static SuperAppGuideModule_PresenterFactory create(SuperAppGuideModule module,
      Provider<SuperAppGuideContract.Router> routerProvider,
      Provider<SuperAppGuideInteractor> interactorProvider) {
    return new SuperAppGuideModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static SuperAppGuidePresenter presenter(SuperAppGuideModule instance,
      SuperAppGuideContract.Router router, SuperAppGuideInteractor interactor) {
    // The module receives the router and interactor unchanged, and a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
