/*
 * Produces a ReceiptApiContract by passing an application Context and a ServiceApi to
 * ServiceReceiptApiModule.apiHelper. create only stores the module and the two providers, so
 * neither dependency is resolved until get() runs. The static apiHelper makes the call and rejects
 * a null result.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.helper.service.ReceiptApiContract;

public final class ServiceReceiptApiModule_ApiHelperFactory implements Factory<ReceiptApiContract> {
  private final ServiceReceiptApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ServiceApi> apiProvider;

  private ServiceReceiptApiModule_ApiHelperFactory(ServiceReceiptApiModule module,
      Provider<Context> appContextProvider, Provider<ServiceApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReceiptApiContract get() {
    // The Context is resolved first and then the ServiceApi, which matches the parameter order of
    // module.apiHelper.
    return apiHelper(module, appContextProvider.get(), apiProvider.get());
  }

  public static ServiceReceiptApiModule_ApiHelperFactory create(ServiceReceiptApiModule module,
      Provider<Context> appContextProvider, Provider<ServiceApi> apiProvider) {
    return new ServiceReceiptApiModule_ApiHelperFactory(module, appContextProvider, apiProvider);
  }

  public static ReceiptApiContract apiHelper(ServiceReceiptApiModule module, Context appContext,
      ServiceApi api) {
    // A null return from module.apiHelper surfaces as NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.apiHelper(appContext, api));
  }
}
