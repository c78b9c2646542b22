/*
 * Assembles the CallTaxiDataApiContract helper from an application Context and a CallTaxiDataApi.
 * Each get asks the context provider before the API provider, then passes both, with the stored
 * module, to apiHelper, which rejects a null result. The factory holds no instance, so repeated
 * gets call the module each time.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.CallTaxiDataApi;
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;

public final class CallTaxiDataApiModule_ApiHelperFactory implements Factory<CallTaxiDataApiContract> {
  private final CallTaxiDataApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<CallTaxiDataApi> apiProvider;

  private CallTaxiDataApiModule_ApiHelperFactory(CallTaxiDataApiModule module,
      Provider<Context> appContextProvider, Provider<CallTaxiDataApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CallTaxiDataApiContract get() {
    return apiHelper(module, appContextProvider.get(), apiProvider.get());
  }

  public static CallTaxiDataApiModule_ApiHelperFactory create(CallTaxiDataApiModule module,
      Provider<Context> appContextProvider, Provider<CallTaxiDataApi> apiProvider) {
    return new CallTaxiDataApiModule_ApiHelperFactory(module, appContextProvider, apiProvider);
  }

  /**
   * The parameter order, context then API, mirrors the module method. It is the reverse of the
   * advertisement helper factory, which takes the API first.
   */
  public static CallTaxiDataApiContract apiHelper(CallTaxiDataApiModule instance, Context appContext,
      CallTaxiDataApi api) {
    return Preconditions.checkNotNullFromProvides(instance.apiHelper(appContext, api));
  }
}
