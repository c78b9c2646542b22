/*
 * Produces a RideOptionContract.Router for a RideOptionFragment by handing the fragment from its
 * provider to RideOptionModule.router on each get.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.ride_option.RideOptionContract;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment;

public final class RideOptionModule_RouterFactory implements Factory<RideOptionContract.Router> {
  private final RideOptionModule module;

  private final Provider<RideOptionFragment> fragmentProvider;

  private RideOptionModule_RouterFactory(RideOptionModule module,
      Provider<RideOptionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RideOptionContract.Router get() {
    // In the component, the fragment provider wraps the single fragment passed to the builder, so
    // the router targets that fragment.
    return router(module, fragmentProvider.get());
  }

  public static RideOptionModule_RouterFactory create(RideOptionModule module,
      Provider<RideOptionFragment> fragmentProvider) {
    return new RideOptionModule_RouterFactory(module, fragmentProvider);
  }

  public static RideOptionContract.Router router(RideOptionModule instance,
      RideOptionFragment fragment) {
    // A null router returned by the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
