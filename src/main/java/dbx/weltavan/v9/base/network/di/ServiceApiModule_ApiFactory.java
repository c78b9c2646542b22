/*
 * Supplies a ServiceApi by taking a Retrofit from retrofitProvider and passing it to
 * ServiceApiModule.api. get() delegates to the static api method, which callers holding a Retrofit
 * can also use directly. Nothing is cached here, so each get() call runs the module method again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;

import retrofit2.Retrofit;

public final class ServiceApiModule_ApiFactory implements Factory<ServiceApi> {
  private final ServiceApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ServiceApiModule_ApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ServiceApiModule_ApiFactory create(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceApiModule_ApiFactory(module, retrofitProvider);
  }

  public static ServiceApi api(ServiceApiModule module, Retrofit retrofit) {
    // If module.api returns null, checkNotNullFromProvides throws NullPointerException, so the
    // null never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
