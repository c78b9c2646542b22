/*
 * Exposes HouseConfirmModule.router as a Factory that takes the target fragment from a provider.
 * The static router() is the path the component uses, and it passes the same fragment instance the
 * component was built with.
 */
package dbx.weltavan.v9.housekeeping.confirm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmRouter;

public final class HouseConfirmModule_RouterFactory implements Factory<HouseConfirmRouter> {
  private final HouseConfirmModule module;

  private final Provider<HouseConfirmFragment> fragmentProvider;

  private HouseConfirmModule_RouterFactory(HouseConfirmModule module,
      Provider<HouseConfirmFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HouseConfirmRouter get() {
    // The fragment is resolved each time get() runs, not when the factory is created.
    return router(module, fragmentProvider.get());
  }

  public static HouseConfirmModule_RouterFactory create(HouseConfirmModule module,
      Provider<HouseConfirmFragment> fragmentProvider) {
    return new HouseConfirmModule_RouterFactory(module, fragmentProvider);
  }

  public static HouseConfirmRouter router(HouseConfirmModule instance, HouseConfirmFragment fragment) {
    // Throws if the module returns null, so callers never receive a null router.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
