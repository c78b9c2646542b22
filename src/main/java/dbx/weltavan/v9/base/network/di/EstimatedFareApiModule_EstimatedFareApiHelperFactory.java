/*
 * Builds an EstimatedFareApiContract from an EstimatedFareApi alone, taken from its provider on
 * each get() and passed to the module's estimatedFareApiHelper. Unlike the other helper factories
 * here, it takes no Context, so the API provider is its only dependency.
 */
package dbx.weltavan.v9.base.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.EstimatedFareApi;
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract;

public final class EstimatedFareApiModule_EstimatedFareApiHelperFactory implements Factory<EstimatedFareApiContract> {
  private final EstimatedFareApiModule module;

  private final Provider<EstimatedFareApi> apiProvider;

  private EstimatedFareApiModule_EstimatedFareApiHelperFactory(EstimatedFareApiModule module,
      Provider<EstimatedFareApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EstimatedFareApiContract get() {
    return estimatedFareApiHelper(module, apiProvider.get());
  }

  public static EstimatedFareApiModule_EstimatedFareApiHelperFactory create(
      EstimatedFareApiModule module, Provider<EstimatedFareApi> apiProvider) {
    return new EstimatedFareApiModule_EstimatedFareApiHelperFactory(module, apiProvider);
  }

  public static EstimatedFareApiContract estimatedFareApiHelper(EstimatedFareApiModule instance,
      EstimatedFareApi api) {
    // The module is called with just the API. A null helper throws NullPointerException rather
    // than reaching dependents.
    return Preconditions.checkNotNullFromProvides(instance.estimatedFareApiHelper(api));
  }
}
