/*
 * Supplies PointBindingApi by handing a Retrofit from its provider to PointBindingModule.api. The
 * factory does no caching of its own, so every get() builds a new API; DaggerPointBindingComponent
 * wraps it in DoubleCheck to keep a single instance.
 */
package dbx.weltavan.ui.point.binding.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.ui.point.binding.api.PointBindingApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PointBindingModule_ApiFactory implements Factory<PointBindingApi> {
  private final PointBindingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PointBindingModule_ApiFactory(PointBindingModule module,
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
    // If the module method returns null, this throws a NullPointerException with the message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.api(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
