/*
 * Produces a ChangeTripHelper.Repo by passing a ChangeTripApi from its provider to the module's
 * repository method on every get, with no caching in between.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.ChangeTripApi;
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper;

public final class ChangeTripV9ApiModule_RepositoryFactory implements Factory<ChangeTripHelper.Repo> {
  private final ChangeTripV9ApiModule module;

  private final Provider<ChangeTripApi> apiProvider;

  private ChangeTripV9ApiModule_RepositoryFactory(ChangeTripV9ApiModule module,
      Provider<ChangeTripApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangeTripHelper.Repo get() {
    // The api provider is asked again on each call, so each repo gets whatever api that provider
    // hands out at that moment.
    return repository(module, apiProvider.get());
  }

  public static ChangeTripV9ApiModule_RepositoryFactory create(ChangeTripV9ApiModule module,
      Provider<ChangeTripApi> apiProvider) {
    return new ChangeTripV9ApiModule_RepositoryFactory(module, apiProvider);
  }

  public static ChangeTripHelper.Repo repository(ChangeTripV9ApiModule instance,
      ChangeTripApi api) {
    // Throws NullPointerException if the module's repository method returns null.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
