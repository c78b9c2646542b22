/*
 * Supplies the GpsAPI that DesignatedDriveModule.api builds from a Retrofit instance. get fetches
 * Retrofit from its provider on each call and delegates to the static api method, which the
 * component also calls directly.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.GpsAPI;

import retrofit2.Retrofit;

public final class DesignatedDriveModule_ApiFactory implements Factory<GpsAPI> {
  private final DesignatedDriveModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DesignatedDriveModule_ApiFactory(DesignatedDriveModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GpsAPI get() {
    return api(module, retrofitProvider.get());
  }

  public static DesignatedDriveModule_ApiFactory create(DesignatedDriveModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DesignatedDriveModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result from the module into a NullPointerException, so a
   * caller of this method never receives a null GpsAPI.
   */
  public static GpsAPI api(DesignatedDriveModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
