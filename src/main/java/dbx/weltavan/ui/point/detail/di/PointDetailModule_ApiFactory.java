/*
 * Supplies a PointDetailApi by handing a Retrofit from the provider to the module's api method.
 * Each get call reads the provider again and calls the module again, so any single-instance
 * behaviour comes from a wrapper such as DoubleCheck.
 */
package dbx.weltavan.ui.point.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.detail.api.PointDetailApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PointDetailModule_ApiFactory implements Factory<PointDetailApi> {
  private final PointDetailModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PointDetailModule_ApiFactory(
      PointDetailModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointDetailApi get() {
    return api(module, retrofitProvider.get());
  }

  public static PointDetailModule_ApiFactory create(
      PointDetailModule module, Provider<Retrofit> retrofitProvider) {
    return new PointDetailModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * The static form lets a caller pass a ready Retrofit; a null from the module throws
   * NullPointerException.
   */
  public static PointDetailApi api(PointDetailModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.api(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
