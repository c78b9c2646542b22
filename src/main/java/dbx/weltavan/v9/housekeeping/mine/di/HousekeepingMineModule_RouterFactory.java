/*
 * Produces a HousekeepingMineRouter by passing a fragment to the module's router method. It works
 * either through get() with a fragment provider or statically with a fragment already in hand, as
 * the component does.
 */
package dbx.weltavan.v9.housekeeping.mine.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment;
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineRouter;

public final class HousekeepingMineModule_RouterFactory implements Factory<HousekeepingMineRouter> {
  private final HousekeepingMineModule module;

  private final Provider<HousekeepingMineFragment> fragmentProvider;

  private HousekeepingMineModule_RouterFactory(HousekeepingMineModule module,
      Provider<HousekeepingMineFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HousekeepingMineRouter get() {
    // The provider is asked for the fragment on every get(), so each call builds a router for
    // whatever fragment it returns at that moment.
    return router(module, fragmentProvider.get());
  }

  public static HousekeepingMineModule_RouterFactory create(HousekeepingMineModule module,
      Provider<HousekeepingMineFragment> fragmentProvider) {
    return new HousekeepingMineModule_RouterFactory(module, fragmentProvider);
  }

  public static HousekeepingMineRouter router(HousekeepingMineModule instance,
      HousekeepingMineFragment fragment) {
    // A null router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
