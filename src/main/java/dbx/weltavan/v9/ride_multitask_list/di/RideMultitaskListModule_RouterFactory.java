/*
 * Builds a RideMultitaskListRouter by passing a RideMultitaskListFragment, fetched from its
 * Provider on each get(), to the module's router method and rejecting a null result.
 */
package dbx.weltavan.v9.ride_multitask_list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment;
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListRouter;

public final class RideMultitaskListModule_RouterFactory implements Factory<RideMultitaskListRouter> {
  private final RideMultitaskListModule module;

  private final Provider<RideMultitaskListFragment> fragmentProvider;

  private RideMultitaskListModule_RouterFactory(
      RideMultitaskListModule module, Provider<RideMultitaskListFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RideMultitaskListRouter get() {
    // The fragment is looked up at call time, so each get() uses whatever fragment the Provider
    // currently returns.
    return router(module, fragmentProvider.get());
  }

  public static RideMultitaskListModule_RouterFactory create(
      RideMultitaskListModule module, Provider<RideMultitaskListFragment> fragmentProvider) {
    return new RideMultitaskListModule_RouterFactory(module, fragmentProvider);
  }

  public static RideMultitaskListRouter router(
      RideMultitaskListModule instance, RideMultitaskListFragment fragment) {
    // Throws a NullPointerException if the module's router method returns null.
    return Preconditions.checkNotNullFromProvides(instance.router(fragment));
  }
}
