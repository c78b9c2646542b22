/*
 * Supplies a ServiceApi through ServiceReceiptApiModule.api, using the same steps as the
 * ServiceApiModule version but bound to its own module. Which Retrofit gets used depends only on
 * the provider given to create. Each get() resolves that provider and calls the module again.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;

import retrofit2.Retrofit;

public final class ServiceReceiptApiModule_ApiFactory implements Factory<ServiceApi> {
  private final ServiceReceiptApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ServiceReceiptApiModule_ApiFactory(ServiceReceiptApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ServiceReceiptApiModule_ApiFactory create(ServiceReceiptApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceReceiptApiModule_ApiFactory(module, retrofitProvider);
  }

  public static ServiceApi api(ServiceReceiptApiModule module, Retrofit retrofit) {
    // NullPointerException is raised here when the module method yields null.
    return Preconditions.checkNotNullFromProvides(module.api(retrofit));
  }
}
