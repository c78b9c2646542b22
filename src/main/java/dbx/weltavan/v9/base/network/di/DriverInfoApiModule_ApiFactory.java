/*
 * Supplies a DriverInfoApi by passing a Retrofit from its provider to the module's api method. The
 * module is called once per get(), and nothing is stored between calls.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DriverInfoApi;

import retrofit2.Retrofit;

public final class DriverInfoApiModule_ApiFactory implements Factory<DriverInfoApi> {
  private final DriverInfoApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DriverInfoApiModule_ApiFactory(DriverInfoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverInfoApi get() {
    return api(module, retrofitProvider.get());
  }

  public static DriverInfoApiModule_ApiFactory create(DriverInfoApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DriverInfoApiModule_ApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly with a module and a Retrofit. The null check turns a null return from the
   * module into an immediate exception.
   */
  public static DriverInfoApi api(DriverInfoApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
