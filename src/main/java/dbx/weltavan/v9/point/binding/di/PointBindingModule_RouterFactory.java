/*
 * Supplies the screen's PointBindingContract.Router by passing the activity from its provider to
 * the module's router method. In the component, the activity provider holds the single activity
 * given to the builder, so the router is tied to that activity.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.binding.PointBindingActivity;
import dbx.weltavan.v9.point.binding.PointBindingContract;

public final class PointBindingModule_RouterFactory implements Factory<PointBindingContract.Router> {
  private final PointBindingModule module;

  private final Provider<PointBindingActivity> activityProvider;

  private PointBindingModule_RouterFactory(PointBindingModule module,
      Provider<PointBindingActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PointBindingContract.Router get() {
    // The activity is read on every call. Any caching comes from the DoubleCheck wrapper the
    // component places around this factory.
    return router(module, activityProvider.get());
  }

  public static PointBindingModule_RouterFactory create(PointBindingModule module,
      Provider<PointBindingActivity> activityProvider) {
    return new PointBindingModule_RouterFactory(module, activityProvider);
  }

  public static PointBindingContract.Router router(PointBindingModule instance,
      PointBindingActivity activity) {
    // A null router from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.router(activity));
  }
}
