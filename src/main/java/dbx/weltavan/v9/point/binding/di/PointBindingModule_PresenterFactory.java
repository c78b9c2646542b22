/*
 * Supplies a PointBindingPresenter from a router and an interactor, each taken from its own
 * provider and passed to the module's presenter method. The static presenter helper does the same
 * with values the caller already holds.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.binding.PointBindingContract;
import dbx.weltavan.v9.point.binding.PointBindingInteractor;
import dbx.weltavan.v9.point.binding.PointBindingPresenter;

public final class PointBindingModule_PresenterFactory implements Factory<PointBindingPresenter> {
  private final PointBindingModule module;

  private final Provider<PointBindingContract.Router> routerProvider;

  private final Provider<PointBindingInteractor> interactorProvider;

  private PointBindingModule_PresenterFactory(PointBindingModule module,
      Provider<PointBindingContract.Router> routerProvider,
      Provider<PointBindingInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointBindingPresenter get() {
    // The router is requested before the interactor. With the component's cached providers, the
    // first call builds the router from the activity, then the interactor chain down to Retrofit,
    // and later calls reuse both.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PointBindingModule_PresenterFactory create(PointBindingModule module,
      Provider<PointBindingContract.Router> routerProvider,
      Provider<PointBindingInteractor> interactorProvider) {
    return new PointBindingModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static PointBindingPresenter presenter(PointBindingModule instance,
      PointBindingContract.Router router, PointBindingInteractor interactor) {
    // A null presenter from the module throws NullPointerException here instead of being injected
    // into the activity.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
