/*
 * Turns a Retrofit instance into the point list API through the module's api method. The static
 * api method is the core that the component's providers reach; get fetches a Retrofit from its
 * provider every time it runs.
 */
package dbx.weltavan.v9.point.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointListApi;

import retrofit2.Retrofit;

public final class PointListModule_ApiFactory implements Factory<PointListApi> {
  private final PointListModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PointListModule_ApiFactory(PointListModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointListApi get() {
    return api(module, retrofitProvider.get());
  }

  public static PointListModule_ApiFactory create(PointListModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PointListModule_ApiFactory(module, retrofitProvider);
  }

  public static PointListApi api(PointListModule instance, Retrofit retrofit) {
    // A null API from the module throws here instead of reaching the repository.
    return Preconditions.checkNotNullFromProvides(instance.api( retrofit));
  }
}
