/*
 * Supplies TripHistoryDetailRepository instances in two ways: through a Factory object that holds
 * four helper providers, or through the static newInstance for callers that already have the
 * helpers. get takes one value from every provider and forwards them to newInstance, which calls
 * the repository constructor, so every get returns a new repository. The call-taxi provider is
 * named historyList here, but only its argument position decides which constructor parameter it
 * fills.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.base.network.helper.service.StatementApiContract;

public final class TripHistoryDetailRepository_Factory implements Factory<TripHistoryDetailRepository> {
  /**
   * Feeds the first constructor argument, the CallTaxiDataApiContract.
   */
  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  private final Provider<FavoriteApiContract> favoriteApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<StatementApiContract> statementApiHelperProvider;

  private TripHistoryDetailRepository_Factory(
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<FavoriteApiContract> favoriteApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<StatementApiContract> statementApiHelperProvider) {
    this.historyListApiHelperProvider = historyListApiHelperProvider;
    this.favoriteApiHelperProvider = favoriteApiHelperProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.statementApiHelperProvider = statementApiHelperProvider;
  }

  @Override
  public TripHistoryDetailRepository get() {
    // Providers are queried in constructor-argument order: call-taxi, favorite, driver-info,
    // statement. Any work a provider does runs in that order, and an exception from an earlier
    // provider stops the later ones from being asked.
    return newInstance(historyListApiHelperProvider.get(), favoriteApiHelperProvider.get(), driverInfoApiHelperProvider.get(), statementApiHelperProvider.get());
  }

  public static TripHistoryDetailRepository_Factory create(
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<FavoriteApiContract> favoriteApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<StatementApiContract> statementApiHelperProvider) {
    // create only stores the providers; nothing is resolved until get is called, so the same
    // factory can be built once and reused.
    return new TripHistoryDetailRepository_Factory(historyListApiHelperProvider, favoriteApiHelperProvider, driverInfoApiHelperProvider, statementApiHelperProvider);
  }

  public static TripHistoryDetailRepository newInstance(
      CallTaxiDataApiContract historyListApiHelper, FavoriteApiContract favoriteApiHelper,
      DriverInfoApiContract driverInfoApiHelper, StatementApiContract statementApiHelper) {
    // No arguments are checked here; whatever the caller passes, null included, goes straight to
    // the repository constructor.
    return new TripHistoryDetailRepository(historyListApiHelper, favoriteApiHelper, driverInfoApiHelper, statementApiHelper);
  }
}
