/*
 * Builds the SuperAppApiContract helper from a SuperAppApi and a Context, each taken from a
 * provider when get() runs and passed to SuperAppApiModule.superAppApiHelper. The factory stores
 * the providers rather than their values, so nothing is resolved until get(). This lets the
 * factory exist before its inputs can be created.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.api.SuperAppApi;
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract;

import javax.inject.Provider;

public final class SuperAppApiModule_SuperAppApiHelperFactory implements Factory<SuperAppApiContract> {
  private final SuperAppApiModule module;

  private final Provider<SuperAppApi> apiProvider;

  private final Provider<Context> appContextProvider;

  public SuperAppApiModule_SuperAppApiHelperFactory(SuperAppApiModule module,
      Provider<SuperAppApi> apiProvider, Provider<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SuperAppApiContract get() {
    return superAppApiHelper(module, apiProvider.get(), appContextProvider.get());
  }

  public static SuperAppApiModule_SuperAppApiHelperFactory create(SuperAppApiModule module,
      Provider<SuperAppApi> apiProvider, Provider<Context> appContextProvider) {
    return new SuperAppApiModule_SuperAppApiHelperFactory(module, apiProvider, appContextProvider);
  }

  public static SuperAppApiContract superAppApiHelper(SuperAppApiModule module, SuperAppApi api,
      Context appContext) {
    // If module.superAppApiHelper returns null, this line throws a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(module.superAppApiHelper(api, appContext));
  }
}
