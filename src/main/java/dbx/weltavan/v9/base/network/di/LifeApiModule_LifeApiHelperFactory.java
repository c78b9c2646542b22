/*
 * Builds LifeApiContract from a LifeApi and an application Context through
 * LifeApiModule.lifeApiHelper. create stores the module, the api provider and the Context
 * provider. Each get() resolves the api first, then the Context, and passes both to the static
 * lifeApiHelper, which rejects a null result.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.LifeApi;
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract;

public final class LifeApiModule_LifeApiHelperFactory implements Factory<LifeApiContract> {
  private final LifeApiModule module;

  private final Provider<LifeApi> apiProvider;

  private final Provider<Context> appContextProvider;

  private LifeApiModule_LifeApiHelperFactory(LifeApiModule module, Provider<LifeApi> apiProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LifeApiContract get() {
    // Both providers are read on each call, in the module method's parameter order: api, then
    // Context.
    return lifeApiHelper(module, apiProvider.get(), appContextProvider.get());
  }

  public static LifeApiModule_LifeApiHelperFactory create(LifeApiModule module,
      Provider<LifeApi> apiProvider, Provider<Context> appContextProvider) {
    return new LifeApiModule_LifeApiHelperFactory(module, apiProvider, appContextProvider);
  }

  public static LifeApiContract lifeApiHelper(LifeApiModule instance, LifeApi api,
      Context appContext) {
    // A null helper from the module makes this throw NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.lifeApiHelper(api, appContext));
  }
}
