/*
 * Supplies the special requirement Router by passing the fragment from the given provider to
 * SpecialRequirementModule.router. get builds a new Router on every call, and the component makes
 * it a single shared instance by wrapping this factory in DoubleCheck. The static router method
 * can be called directly with a fragment already in hand.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementContract;
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment;

public final class SpecialRequirementModule_RouterFactory implements Factory<SpecialRequirementContract.Router> {
  private final SpecialRequirementModule module;

  private final Provider<SpecialRequirementFragment> fragmentProvider;

  private SpecialRequirementModule_RouterFactory(SpecialRequirementModule module,
      Provider<SpecialRequirementFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SpecialRequirementContract.Router get() {
    // In the component, fragmentProvider always returns the fragment given to the builder.
    return router(module, fragmentProvider.get());
  }

  public static SpecialRequirementModule_RouterFactory create(SpecialRequirementModule module,
      Provider<SpecialRequirementFragment> fragmentProvider) {
    return new SpecialRequirementModule_RouterFactory(module, fragmentProvider);
  }

  public static SpecialRequirementContract.Router router(SpecialRequirementModule instance,
      SpecialRequirementFragment fragment) {
    // A null Router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
