/*
 * Supplies a TripHistoryDetailInteractor by handing three API helper contracts to
 * TripHistoryDetailModule.interactor: call-taxi data, driver info and favorites. get() resolves
 * each helper from its provider on every call and passes them straight through in that order, then
 * calls the module method again. The static interactor method lets a component call the module
 * directly with values it already holds, without creating a factory instance.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract;
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailInteractor;

import javax.inject.Provider;

public final class TripHistoryDetailModule_InteractorFactory implements Factory<TripHistoryDetailInteractor> {
  /**
   * The module instance whose interactor method does the real construction; this factory adds only
   * provider lookup and a null check.
   */
  private final TripHistoryDetailModule module;

  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<FavoriteApiContract> favoriteApiHelperProvider;

  public TripHistoryDetailModule_InteractorFactory(TripHistoryDetailModule module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<FavoriteApiContract> favoriteApiHelperProvider) {
    this.module = module;
    this.historyListApiHelperProvider = historyListApiHelperProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.favoriteApiHelperProvider = favoriteApiHelperProvider;
  }

  @Override
  public TripHistoryDetailInteractor get() {
    // Providers are read left to right; if one throws, the later ones are not asked and no
    // interactor is built.
    return interactor(module, historyListApiHelperProvider.get(), driverInfoApiHelperProvider.get(), favoriteApiHelperProvider.get());
  }

  public static TripHistoryDetailModule_InteractorFactory create(
      TripHistoryDetailModule module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<FavoriteApiContract> favoriteApiHelperProvider) {
    return new TripHistoryDetailModule_InteractorFactory(module, historyListApiHelperProvider, driverInfoApiHelperProvider, favoriteApiHelperProvider);
  }

  public static TripHistoryDetailInteractor interactor(TripHistoryDetailModule instance,
      CallTaxiDataApiContract historyListApiHelper, DriverInfoApiContract driverInfoApiHelper,
      FavoriteApiContract favoriteApiHelper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing interactor fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.interactor(historyListApiHelper, driverInfoApiHelper, favoriteApiHelper));
  }
}
