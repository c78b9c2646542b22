/*
 * Supplies a DesignatedDriveRepo by taking a GpsAPI from its provider on each get call and passing
 * it to the module's repository method. Nothing is cached in this class, so every get asks the
 * module again, and any sharing of one repo must come from whatever wraps this factory.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRepo;

public final class DesignatedDriveModule_RepositoryFactory implements Factory<DesignatedDriveRepo> {
  private final DesignatedDriveModule module;

  private final Provider<GpsAPI> apiProvider;

  private DesignatedDriveModule_RepositoryFactory(DesignatedDriveModule module,
      Provider<GpsAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DesignatedDriveRepo get() {
    return repository(module, apiProvider.get());
  }

  public static DesignatedDriveModule_RepositoryFactory create(DesignatedDriveModule module,
      Provider<GpsAPI> apiProvider) {
    return new DesignatedDriveModule_RepositoryFactory(module, apiProvider);
  }

  public static DesignatedDriveRepo repository(DesignatedDriveModule instance, GpsAPI api) {
    // If the module method returns null, this throws NullPointerException, so callers never
    // receive a null repo.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
