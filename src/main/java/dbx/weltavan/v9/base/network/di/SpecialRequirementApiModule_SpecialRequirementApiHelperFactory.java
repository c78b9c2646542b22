/*
 * Builds the SpecialRequirementApiContract helper from the SpecialRequirementApi and the
 * application Context. On each get() both providers are queried, the API first and then the
 * context, and the two values go to the module's specialRequirementApiHelper method. The factory
 * keeps no state beyond the module and the two providers, so any reuse of the helper depends on
 * how this factory is scoped where it is used.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.SpecialRequirementApi;
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiContract;

public final class SpecialRequirementApiModule_SpecialRequirementApiHelperFactory implements Factory<SpecialRequirementApiContract> {
  private final SpecialRequirementApiModule module;

  private final Provider<SpecialRequirementApi> apiProvider;

  private final Provider<Context> appContextProvider;

  private SpecialRequirementApiModule_SpecialRequirementApiHelperFactory(
      SpecialRequirementApiModule module, Provider<SpecialRequirementApi> apiProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SpecialRequirementApiContract get() {
    return specialRequirementApiHelper(module, apiProvider.get(), appContextProvider.get());
  }

  public static SpecialRequirementApiModule_SpecialRequirementApiHelperFactory create(
      SpecialRequirementApiModule module, Provider<SpecialRequirementApi> apiProvider,
      Provider<Context> appContextProvider) {
    return new SpecialRequirementApiModule_SpecialRequirementApiHelperFactory(module, apiProvider, appContextProvider);
  }

  public static SpecialRequirementApiContract specialRequirementApiHelper(
      SpecialRequirementApiModule instance, SpecialRequirementApi api, Context appContext) {
    // Throws NullPointerException if the module returns null, so a missing helper fails at
    // injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.specialRequirementApiHelper(api, appContext));
  }
}
