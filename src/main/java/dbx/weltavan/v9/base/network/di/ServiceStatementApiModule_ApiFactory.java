/*
 * Supplies a ServiceApi through ServiceStatementApiModule.api. The module and Retrofit provider
 * are stored at creation, and the Retrofit is resolved on each get() before the call is delegated.
 * The Retrofit in use is fixed by whichever provider was passed to create.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;

import retrofit2.Retrofit;

public final class ServiceStatementApiModule_ApiFactory implements Factory<ServiceApi> {
  private final ServiceStatementApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ServiceStatementApiModule_ApiFactory(ServiceStatementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ServiceStatementApiModule_ApiFactory create(ServiceStatementApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceStatementApiModule_ApiFactory(module, retrofitProvider);
  }

  public static ServiceApi api(ServiceStatementApiModule module, Retrofit retrofit) {
    // Fails with NullPointerException when module.api returns null.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
