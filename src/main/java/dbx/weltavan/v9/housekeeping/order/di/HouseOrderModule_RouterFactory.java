/*
 * Creates a HouseOrderRouter by handing a fragment to the module's router method. It works through
 * get() with a fragment provider or statically with a fragment already chosen, as the component
 * does.
 */
package dbx.weltavan.v9.housekeeping.order.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment;
import dbx.weltavan.v9.housekeeping.order.HouseOrderRouter;

public final class HouseOrderModule_RouterFactory implements Factory<HouseOrderRouter> {
  private final HouseOrderModule module;

  private final Provider<HouseOrderFragment> fragmentProvider;

  private HouseOrderModule_RouterFactory(HouseOrderModule module,
      Provider<HouseOrderFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HouseOrderRouter get() {
    // The fragment is fetched from the provider on every get(), so each call may bind a different
    // fragment.
    return router(module, fragmentProvider.get());
  }

  public static HouseOrderModule_RouterFactory create(HouseOrderModule module,
      Provider<HouseOrderFragment> fragmentProvider) {
    return new HouseOrderModule_RouterFactory(module, fragmentProvider);
  }

  public static HouseOrderRouter router(HouseOrderModule instance, HouseOrderFragment fragment) {
    // A null router from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
