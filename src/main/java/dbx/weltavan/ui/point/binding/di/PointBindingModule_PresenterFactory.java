/*
 * Supplies PointBindingPresenter by calling PointBindingModule.presenter with a router and an
 * interactor taken from their providers. This class does no caching; DaggerPointBindingComponent
 * wraps it in DoubleCheck, so one presenter per component reaches the activity.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.binding.PointBindingContract;
import dbx.weltavan.ui.point.binding.PointBindingInteractor;
import dbx.weltavan.ui.point.binding.PointBindingPresenter;

import javax.inject.Provider;

public final class PointBindingModule_PresenterFactory implements Factory<PointBindingPresenter> {
  private final PointBindingModule module;

  private final Provider<PointBindingContract.Router> routerProvider;

  private final Provider<PointBindingInteractor> interactorProvider;

  public PointBindingModule_PresenterFactory(PointBindingModule module,
      Provider<PointBindingContract.Router> routerProvider,
      Provider<PointBindingInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointBindingPresenter get() {
    // The router is fetched before the interactor. The first time, fetching the interactor also
    // builds the repository, the API and Retrofit in turn. Both providers are cached in the
    // component, so later calls reuse the same router and interactor.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static PointBindingModule_PresenterFactory create(PointBindingModule module,
      Provider<PointBindingContract.Router> routerProvider,
      Provider<PointBindingInteractor> interactorProvider) {
    return new PointBindingModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static PointBindingPresenter presenter(PointBindingModule instance,
      PointBindingContract.Router router, PointBindingInteractor interactor) {
    // A null presenter from the module is rejected here with a NullPointerException instead of
    // being injected into the activity.
    return Preconditions.checkNotNull(instance.presenter(router, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
