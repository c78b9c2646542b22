/*
 * Supplies the ThirdPartyAppApiContracts helper, which the module assembles from a
 * ThirdPartyAppApi and an application Context. On each call, get resolves the api provider and
 * then the context provider and passes both through the static thirdPartyAppApiHelper method. That
 * method can also be called directly with ready values when no providers are involved.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi;
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts;

public final class ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory implements Factory<ThirdPartyAppApiContracts> {
  private final ThirdPartyAppApiModule module;

  private final Provider<ThirdPartyAppApi> apiProvider;

  private final Provider<Context> appContextProvider;

  private ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory(ThirdPartyAppApiModule module,
      Provider<ThirdPartyAppApi> apiProvider, Provider<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ThirdPartyAppApiContracts get() {
    return thirdPartyAppApiHelper(module, apiProvider.get(), appContextProvider.get());
  }

  public static ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory create(
      ThirdPartyAppApiModule module, Provider<ThirdPartyAppApi> apiProvider,
      Provider<Context> appContextProvider) {
    return new ThirdPartyAppApiModule_ThirdPartyAppApiHelperFactory(module, apiProvider, appContextProvider);
  }

  public static ThirdPartyAppApiContracts thirdPartyAppApiHelper(
      ThirdPartyAppApiModule instance, ThirdPartyAppApi api, Context appContext) {
    // Rejects a null return from the module with a NullPointerException, so callers of get never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.thirdPartyAppApiHelper(api, appContext));
  }
}
