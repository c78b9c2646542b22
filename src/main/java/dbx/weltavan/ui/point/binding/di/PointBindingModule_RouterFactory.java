/*
 * Supplies the PointBindingContract.Router by passing the activity from its provider to
 * PointBindingModule.router. In DaggerPointBindingComponent that provider is an InstanceFactory
 * holding the activity given to the Builder, and the result is cached with DoubleCheck.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.binding.PointBindingActivity;
import dbx.weltavan.ui.point.binding.PointBindingContract;

import javax.inject.Provider;

public final class PointBindingModule_RouterFactory implements Factory<PointBindingContract.Router> {
  private final PointBindingModule module;

  private final Provider<PointBindingActivity> activityProvider;

  public PointBindingModule_RouterFactory(PointBindingModule module,
      Provider<PointBindingActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PointBindingContract.Router get() {
    // The router is built from the activity instance, so it is tied to that activity for as long
    // as the component caches it.
    return router(module, activityProvider.get());
  }

  public static PointBindingModule_RouterFactory create(PointBindingModule module,
      Provider<PointBindingActivity> activityProvider) {
    return new PointBindingModule_RouterFactory(module, activityProvider);
  }

  public static PointBindingContract.Router router(PointBindingModule instance,
      PointBindingActivity act) {
    // A null router from the module throws a NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(instance.router(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
