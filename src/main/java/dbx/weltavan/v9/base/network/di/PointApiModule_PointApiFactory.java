/*
 * Supplies a PointApi that PointApiModule.pointApi makes from a Retrofit. The Retrofit provider is
 * kept from create and read again on each get. The module result goes through
 * checkNotNullFromProvides, which throws a NullPointerException if it is null.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointApi;

import retrofit2.Retrofit;

public final class PointApiModule_PointApiFactory implements Factory<PointApi> {
  private final PointApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PointApiModule_PointApiFactory(PointApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointApi get() {
    return pointApi(module, retrofitProvider.get());
  }

  public static PointApiModule_PointApiFactory create(PointApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PointApiModule_PointApiFactory(module, retrofitProvider);
  }

  public static PointApi pointApi(PointApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.pointApi(retrofit));
  }
}
