/*
 * Turns a Retrofit instance into the points API by delegating to the module's api method. The
 * static api method does the work and can be called without a factory; get fetches a Retrofit from
 * its provider on every call and passes it on.
 */
package dbx.weltavan.v9.point.inquiry.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.TPointsApi;

import retrofit2.Retrofit;

public final class TPointsModule_ApiFactory implements Factory<TPointsApi> {
  private final TPointsModule module;

  private final Provider<Retrofit> retrofitProvider;

  private TPointsModule_ApiFactory(TPointsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TPointsApi get() {
    return api(module, retrofitProvider.get());
  }

  public static TPointsModule_ApiFactory create(TPointsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TPointsModule_ApiFactory(module, retrofitProvider);
  }

  public static TPointsApi api(TPointsModule instance, Retrofit retrofit) {
    // A null result from the module's api method raises an error here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.api( retrofit));
  }
}
