/*
 * Builds RecordListRepository objects for Dagger: create stores a provider of the API contract,
 * and each get() asks that provider for the dependency and passes it to the constructor through
 * newInstance.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;

public final class RecordListRepository_Factory implements Factory<RecordListRepository> {
  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  private RecordListRepository_Factory(
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    this.historyListApiHelperProvider = historyListApiHelperProvider;
  }

  @Override
  public RecordListRepository get() {
    // The provider is called on every request and nothing is cached here, so whether repositories
    // are shared depends on the provider given to create.
    return newInstance(historyListApiHelperProvider.get());
  }

  public static RecordListRepository_Factory create(
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    return new RecordListRepository_Factory(historyListApiHelperProvider);
  }

  public static RecordListRepository newInstance(
      CallTaxiDataApiContract historyListApiHelper) {
    return new RecordListRepository(historyListApiHelper);
  }
}
