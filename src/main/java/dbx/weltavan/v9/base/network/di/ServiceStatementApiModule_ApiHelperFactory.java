/*
 * Produces a StatementApiContract from ServiceStatementApiModule.apiHelper, feeding it an
 * application Context and a ServiceApi taken from providers. The constructor is private, so
 * instances come only from create, which stores references without resolving anything. Each get()
 * resolves both providers and calls the module again.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.helper.service.StatementApiContract;

public final class ServiceStatementApiModule_ApiHelperFactory implements Factory<StatementApiContract> {
  private final ServiceStatementApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ServiceApi> apiProvider;

  private ServiceStatementApiModule_ApiHelperFactory(ServiceStatementApiModule module,
      Provider<Context> appContextProvider, Provider<ServiceApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StatementApiContract get() {
    // Arguments are resolved left to right, the Context before the ServiceApi, so a failing
    // context provider stops the call before the api provider is asked.
    return apiHelper(module, appContextProvider.get(), apiProvider.get());
  }

  public static ServiceStatementApiModule_ApiHelperFactory create(
      ServiceStatementApiModule module, Provider<Context> appContextProvider,
      Provider<ServiceApi> apiProvider) {
    return new ServiceStatementApiModule_ApiHelperFactory(module, appContextProvider, apiProvider);
  }

  public static StatementApiContract apiHelper(ServiceStatementApiModule module, Context appContext,
      ServiceApi api) {
    // If module.apiHelper hands back null, a NullPointerException is thrown rather than passing it
    // on.
    return Preconditions.checkNotNullFromProvides(module.apiHelper(appContext, api));
  }
}
