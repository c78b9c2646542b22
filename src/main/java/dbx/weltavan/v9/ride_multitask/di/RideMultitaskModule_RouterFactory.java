/*
 * Supplies the RideMultitaskRouter by passing a RideMultitaskFragment to
 * RideMultitaskModule.router. get() reads the fragment from its provider on each call. The
 * component skips the provider and passes the fragment its builder received straight to the static
 * router method.
 */
package dbx.weltavan.v9.ride_multitask.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.ride_multitask.RideMultitaskFragment;
import dbx.weltavan.v9.ride_multitask.RideMultitaskRouter;

import javax.inject.Provider;

public final class RideMultitaskModule_RouterFactory implements Factory<RideMultitaskRouter> {
  private final RideMultitaskModule module;

  private final Provider<RideMultitaskFragment> fragmentProvider;

  public RideMultitaskModule_RouterFactory(RideMultitaskModule module,
      Provider<RideMultitaskFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RideMultitaskRouter get() {
    return router(module, fragmentProvider.get());
  }

  public static RideMultitaskModule_RouterFactory create(RideMultitaskModule module,
      Provider<RideMultitaskFragment> fragmentProvider) {
    return new RideMultitaskModule_RouterFactory(module, fragmentProvider);
  }

  public static RideMultitaskRouter router(RideMultitaskModule instance,
      RideMultitaskFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
