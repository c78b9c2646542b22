/*
 * Turns a Retrofit into a PointDetailApi through the module's api method. Each get() fetches
 * Retrofit from the provider and calls the module, with no caching here.
 * DaggerPointDetailComponent wraps this factory in DoubleCheck, so one API exists per component.
 */
package dbx.weltavan.v9.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointDetailApi;

import retrofit2.Retrofit;

public final class PointDetailModule_ApiFactory implements Factory<PointDetailApi> {
  private final PointDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PointDetailModule_ApiFactory(PointDetailModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointDetailApi get() {
    return api(module, retrofitProvider.get());
  }

  public static PointDetailModule_ApiFactory create(PointDetailModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PointDetailModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static PointDetailApi api(PointDetailModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
