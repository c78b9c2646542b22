/*
 * Creates the point list router for a given activity through the module's router method. get takes
 * the activity from its provider each time; in the component that provider always yields the
 * activity given to the builder. The static router method does the work and checks the result.
 */
package dbx.weltavan.v9.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.list.PointListActivity;
import dbx.weltavan.v9.point.list.PointListContract;

public final class PointListModule_RouterFactory implements Factory<PointListContract.Router> {
  private final PointListModule module;

  private final Provider<PointListActivity> activityProvider;

  private PointListModule_RouterFactory(PointListModule module,
      Provider<PointListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PointListContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static PointListModule_RouterFactory create(PointListModule module,
      Provider<PointListActivity> activityProvider) {
    return new PointListModule_RouterFactory(module, activityProvider);
  }

  public static PointListContract.Router router(PointListModule instance,
      PointListActivity activity) {
    // A null router from the module makes this throw, so the presenter never receives a null
    // router.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
