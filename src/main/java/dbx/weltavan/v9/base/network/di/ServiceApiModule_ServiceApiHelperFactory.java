/*
 * Builds a ServiceApiContract by handing a ServiceApi and an Android Context to
 * ServiceApiModule.serviceApiHelper. Both come from providers that are resolved on every get().
 * The static serviceApiHelper method does the call and the null check, so code that already holds
 * both objects can skip the providers.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;

public final class ServiceApiModule_ServiceApiHelperFactory implements Factory<ServiceApiContract> {
  private final ServiceApiModule module;

  private final Provider<ServiceApi> apiProvider;

  private final Provider<Context> contextProvider;

  private ServiceApiModule_ServiceApiHelperFactory(ServiceApiModule module,
      Provider<ServiceApi> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ServiceApiContract get() {
    // Java evaluates arguments left to right, so the api provider is resolved before the context
    // provider. If either provider throws, the module method is never called.
    return serviceApiHelper(module, apiProvider.get(), contextProvider.get());
  }

  public static ServiceApiModule_ServiceApiHelperFactory create(ServiceApiModule module,
      Provider<ServiceApi> apiProvider, Provider<Context> contextProvider) {
    return new ServiceApiModule_ServiceApiHelperFactory(module, apiProvider, contextProvider);
  }

  public static ServiceApiContract serviceApiHelper(ServiceApiModule module, ServiceApi api,
      Context context) {
    // A null from module.serviceApiHelper fails here with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.serviceApiHelper(api, context));
  }
}
