/*
 * Provides the PointDetailContract.Router by passing the activity to the module's router method.
 * In DaggerPointDetailComponent the activity provider is an InstanceFactory over the activity
 * given to the builder, and the router provider is memoized. The router is therefore tied to that
 * one activity for the life of the component.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.detail.PointDetailActivity;
import dbx.weltavan.v9.point.detail.PointDetailContract;

public final class PointDetailModule_RouterFactory implements Factory<PointDetailContract.Router> {
  private final PointDetailModule module;

  private final Provider<PointDetailActivity> activityProvider;

  private PointDetailModule_RouterFactory(PointDetailModule module,
      Provider<PointDetailActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PointDetailContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static PointDetailModule_RouterFactory create(PointDetailModule module,
      Provider<PointDetailActivity> activityProvider) {
    return new PointDetailModule_RouterFactory(module, activityProvider);
  }

  /**
   * A null router from the module throws NullPointerException.
   */
  public static PointDetailContract.Router router(PointDetailModule instance,
      PointDetailActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
