/*
 * Supplies the SpecialRequirementPresenter by passing a Router and an Interactor from two
 * providers to SpecialRequirementModule.presenter. get builds a new presenter on every call, so
 * any sharing comes from the caller's wrapping. In the component, both input providers are
 * themselves DoubleCheck-wrapped, so repeated calls would reuse the same router and interactor.
 * The static presenter method performs the module call directly.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementContract;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementPresenter;

public final class SpecialRequirementModule_PresenterFactory implements Factory<SpecialRequirementPresenter> {
  private final SpecialRequirementModule module;

  private final Provider<SpecialRequirementContract.Router> routerProvider;

  private final Provider<SpecialRequirementContract.Interactor> interactorProvider;

  private SpecialRequirementModule_PresenterFactory(SpecialRequirementModule module,
      Provider<SpecialRequirementContract.Router> routerProvider,
      Provider<SpecialRequirementContract.Interactor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SpecialRequirementPresenter get() {
    // The router is requested before the interactor. With the component's wiring, this resolves
    // the fragment-based router before the CommonBean lookup.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static SpecialRequirementModule_PresenterFactory create(SpecialRequirementModule module,
      Provider<SpecialRequirementContract.Router> routerProvider,
      Provider<SpecialRequirementContract.Interactor> interactorProvider) {
    return new SpecialRequirementModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static SpecialRequirementPresenter presenter(SpecialRequirementModule instance,
      SpecialRequirementContract.Router router, SpecialRequirementContract.Interactor interactor) {
    // Throws NullPointerException if the module's presenter method returns null.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
