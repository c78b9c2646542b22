/*
 * Supplies a PointBindingApi by taking a Retrofit from its provider and passing it to the module's
 * api method. The static api helper does the same with a Retrofit the caller already has.
 */
package dbx.weltavan.v9.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.PointBindingApi;

import retrofit2.Retrofit;

public final class PointBindingModule_ApiFactory implements Factory<PointBindingApi> {
  private final PointBindingModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PointBindingModule_ApiFactory(PointBindingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointBindingApi get() {
    return api(module, retrofitProvider.get());
  }

  public static PointBindingModule_ApiFactory create(PointBindingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PointBindingModule_ApiFactory(module, retrofitProvider);
  }

  public static PointBindingApi api(PointBindingModule instance, Retrofit retrofit) {
    // A null from the module's api method throws NullPointerException here, so it never reaches
    // the repository.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
