/*
 * Builds a DriverInfoApiContract by resolving a Context from appContextProvider and a
 * DriverInfoApi from apiProvider on each get(). Both are passed to the module's
 * driverInfoApiHelper, so the module is asked for a helper on every call. The static method throws
 * if the module returns null.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.DriverInfoApi;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;

public final class DriverInfoApiModule_DriverInfoApiHelperFactory implements Factory<DriverInfoApiContract> {
  private final DriverInfoApiModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<DriverInfoApi> apiProvider;

  private DriverInfoApiModule_DriverInfoApiHelperFactory(DriverInfoApiModule module,
      Provider<Context> appContextProvider, Provider<DriverInfoApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DriverInfoApiContract get() {
    // The Context comes first and the API second, matching the module method's parameter order.
    return driverInfoApiHelper(module, appContextProvider.get(), apiProvider.get());
  }

  public static DriverInfoApiModule_DriverInfoApiHelperFactory create(DriverInfoApiModule module,
      Provider<Context> appContextProvider, Provider<DriverInfoApi> apiProvider) {
    return new DriverInfoApiModule_DriverInfoApiHelperFactory(module, appContextProvider, apiProvider);
  }

  public static DriverInfoApiContract driverInfoApiHelper(DriverInfoApiModule instance,
      Context appContext, DriverInfoApi api) {
    // A null helper from the module throws NullPointerException here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.driverInfoApiHelper(appContext, api));
  }
}
