/*
 * Builds a HousekeepingApiContract from a HousekeepingApi and a Context, each resolved from its
 * provider on every get(), by calling the module's housekeepingApiHelper. A null result throws
 * instead of reaching dependents.
 */
package dbx.weltavan.v9.base.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.api.HousekeepingApi;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;

public final class HouseKeepingApiModule_HousekeepingApiHelperFactory implements Factory<HousekeepingApiContract> {
  private final HouseKeepingApiModule module;

  private final Provider<HousekeepingApi> housekeepingApiProvider;

  private final Provider<Context> contextProvider;

  private HouseKeepingApiModule_HousekeepingApiHelperFactory(HouseKeepingApiModule module,
      Provider<HousekeepingApi> housekeepingApiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.housekeepingApiProvider = housekeepingApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HousekeepingApiContract get() {
    // The API comes first and the Context second, matching housekeepingApiHelper's parameter
    // order. create likewise takes the API provider before the Context provider.
    return housekeepingApiHelper(module, housekeepingApiProvider.get(), contextProvider.get());
  }

  public static HouseKeepingApiModule_HousekeepingApiHelperFactory create(
      HouseKeepingApiModule module, Provider<HousekeepingApi> housekeepingApiProvider,
      Provider<Context> contextProvider) {
    return new HouseKeepingApiModule_HousekeepingApiHelperFactory(module, housekeepingApiProvider, contextProvider);
  }

  public static HousekeepingApiContract housekeepingApiHelper(HouseKeepingApiModule instance,
      HousekeepingApi api, Context context) {
    // The module builds a new helper on each call, and a null return throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.housekeepingApiHelper(api, context));
  }
}
