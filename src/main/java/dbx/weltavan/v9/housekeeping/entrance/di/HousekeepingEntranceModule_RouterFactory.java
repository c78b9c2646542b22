/*
 * Dagger factory that builds the entrance HousekeepingEntranceRouter from a
 * HousekeepingEntranceFragment through HousekeepingEntranceModule.router(). The component calls
 * the static router() with the fragment given to its builder. get() takes the fragment from a
 * Provider each time.
 */
package dbx.weltavan.v9.housekeeping.entrance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceRouter;

public final class HousekeepingEntranceModule_RouterFactory implements Factory<HousekeepingEntranceRouter> {
  private final HousekeepingEntranceModule module;

  private final Provider<HousekeepingEntranceFragment> fragmentProvider;

  private HousekeepingEntranceModule_RouterFactory(HousekeepingEntranceModule module,
      Provider<HousekeepingEntranceFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached: each call resolves the fragment again and asks the module for a router.
   */
  @Override
  public HousekeepingEntranceRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static HousekeepingEntranceModule_RouterFactory create(HousekeepingEntranceModule module,
      Provider<HousekeepingEntranceFragment> fragmentProvider) {
    return new HousekeepingEntranceModule_RouterFactory(module, fragmentProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null. The fragment
   * argument is not checked here.
   */
  public static HousekeepingEntranceRouter router(HousekeepingEntranceModule instance,
      HousekeepingEntranceFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
