/*
 * Produces a MoreCarContract.Router by passing the fragment from its provider to the module's
 * router method. DaggerMoreCarComponent feeds this factory from an InstanceFactory holding the
 * fragment and caches the result with DoubleCheck. The router is therefore tied to the single
 * fragment the component was built for.
 */
package dbx.weltavan.v9.ride_settings.more_car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_settings.more_car.MoreCarContract;
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment;

public final class MoreCarModule_RouterFactory implements Factory<MoreCarContract.Router> {
  private final MoreCarModule module;

  private final Provider<MoreCarFragment> fragmentProvider;

  private MoreCarModule_RouterFactory(MoreCarModule module,
      Provider<MoreCarFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MoreCarContract.Router get() {
    return router(module, fragmentProvider.get());
  }

  public static MoreCarModule_RouterFactory create(MoreCarModule module,
      Provider<MoreCarFragment> fragmentProvider) {
    return new MoreCarModule_RouterFactory(module, fragmentProvider);
  }

  public static MoreCarContract.Router router(MoreCarModule instance, MoreCarFragment fragment) {
    // A null returned by the module's router method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
