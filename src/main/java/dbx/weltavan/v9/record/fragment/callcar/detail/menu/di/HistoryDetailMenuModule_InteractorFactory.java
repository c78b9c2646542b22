/*
 * Supplies a HistoryDetailMenuInteractor by passing a call-taxi data API helper to
 * HistoryDetailMenuModule.interactor. get() fetches the helper from its provider and calls the
 * module again on every request.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.menu.HistoryDetailMenuInteractor;

import javax.inject.Provider;

public final class HistoryDetailMenuModule_InteractorFactory implements Factory<HistoryDetailMenuInteractor> {
  private final HistoryDetailMenuModule module;

  /**
   * The helper that DaggerHistoryDetailMenuComponent builds freshly per interactor when it calls
   * the static method.
   */
  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  public HistoryDetailMenuModule_InteractorFactory(HistoryDetailMenuModule module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    this.module = module;
    this.historyListApiHelperProvider = historyListApiHelperProvider;
  }

  @Override
  public HistoryDetailMenuInteractor get() {
    return interactor(module, historyListApiHelperProvider.get());
  }

  public static HistoryDetailMenuModule_InteractorFactory create(HistoryDetailMenuModule module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider) {
    return new HistoryDetailMenuModule_InteractorFactory(module, historyListApiHelperProvider);
  }

  public static HistoryDetailMenuInteractor interactor(HistoryDetailMenuModule instance,
      CallTaxiDataApiContract historyListApiHelper) {
    // A null interactor from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(historyListApiHelper));
  }
}
