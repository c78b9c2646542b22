/*
 * Produces a DesignatedDriveRepo backed by the GpsAPI drawn from apiProvider; each get resolves
 * the API once and builds a new repository through newInstance, with no caching.
 */
package dbx.weltavan.v9.ride_settings.designated_drive;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;

public final class DesignatedDriveRepo_Factory
    implements Factory<DesignatedDriveRepo> {
  private final Provider<GpsAPI> apiProvider;

  private DesignatedDriveRepo_Factory(Provider<GpsAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DesignatedDriveRepo get() {
    return newInstance(apiProvider.get());
  }

  public static DesignatedDriveRepo_Factory create(Provider<GpsAPI> apiProvider) {
    return new DesignatedDriveRepo_Factory(apiProvider);
  }

  /**
   * Skips the provider when the caller already holds a GpsAPI.
   */
  public static DesignatedDriveRepo newInstance(GpsAPI api) {
    return new DesignatedDriveRepo(api);
  }
}
