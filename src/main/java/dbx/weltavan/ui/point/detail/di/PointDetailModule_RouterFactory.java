/*
 * Supplies the screen's Router by giving the activity from its provider to the module's router
 * method. The router therefore depends on the activity instance, and each get reads the provider
 * and calls the module again without caching.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.detail.PointDetailActivity;
import dbx.weltavan.ui.point.detail.PointDetailContract;

import javax.inject.Provider;

public final class PointDetailModule_RouterFactory
    implements Factory<PointDetailContract.Router> {
  private final PointDetailModule module;

  private final Provider<PointDetailActivity> activityProvider;

  public PointDetailModule_RouterFactory(
      PointDetailModule module, Provider<PointDetailActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PointDetailContract.Router get() {
    return router(module, activityProvider.get());
  }

  public static PointDetailModule_RouterFactory create(
      PointDetailModule module, Provider<PointDetailActivity> activityProvider) {
    return new PointDetailModule_RouterFactory(module, activityProvider);
  }

  /**
   * Rejects a null router with NullPointerException, so callers of get never receive null.
   */
  public static PointDetailContract.Router router(
      PointDetailModule instance, PointDetailActivity activity) {
    return Preconditions.checkNotNull(
        instance.router(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
