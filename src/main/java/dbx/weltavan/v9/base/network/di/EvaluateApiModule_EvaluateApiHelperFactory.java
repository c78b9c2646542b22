/*
 * Builds an EvaluateApiContract by resolving an EvaluateApi and a Context from their providers on
 * each get() and passing them to the module's evaluateApiHelper. The static method throws if the
 * module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.EvaluateApi;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;

public final class EvaluateApiModule_EvaluateApiHelperFactory implements Factory<EvaluateApiContract> {
  private final EvaluateApiModule module;

  private final Provider<EvaluateApi> apiProvider;

  private final Provider<Context> appContextProvider;

  private EvaluateApiModule_EvaluateApiHelperFactory(EvaluateApiModule module,
      Provider<EvaluateApi> apiProvider, Provider<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EvaluateApiContract get() {
    // Here the API comes before the Context, the reverse of the DriverInfo and Favorite helper
    // factories, because arguments follow the module method's own parameter order.
    return evaluateApiHelper(module, apiProvider.get(), appContextProvider.get());
  }

  public static EvaluateApiModule_EvaluateApiHelperFactory create(EvaluateApiModule module,
      Provider<EvaluateApi> apiProvider, Provider<Context> appContextProvider) {
    return new EvaluateApiModule_EvaluateApiHelperFactory(module, apiProvider, appContextProvider);
  }

  public static EvaluateApiContract evaluateApiHelper(EvaluateApiModule instance, EvaluateApi api,
      Context appContext) {
    // A null helper throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.evaluateApiHelper(api, appContext));
  }
}
