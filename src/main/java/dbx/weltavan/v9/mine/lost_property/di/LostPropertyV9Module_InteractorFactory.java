/*
 * Supplies a LostPropertyV9Interactor by passing a call-taxi data helper and a driver info helper
 * to the module's interactor method. The instance form stores providers and resolves them on each
 * get(); the static interactor method lets callers pass ready values.
 */
package dbx.weltavan.v9.mine.lost_property.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Interactor;

public final class LostPropertyV9Module_InteractorFactory implements Factory<LostPropertyV9Interactor> {
  private final LostPropertyV9Module module;

  private final Provider<CallTaxiDataApiContract> historyListApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private LostPropertyV9Module_InteractorFactory(LostPropertyV9Module module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    this.module = module;
    this.historyListApiHelperProvider = historyListApiHelperProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
  }

  @Override
  public LostPropertyV9Interactor get() {
    // Each call resolves both helpers again and asks the module for a new result; in the component
    // this factory sits inside DoubleCheck, so this runs only once there.
    return interactor(module, historyListApiHelperProvider.get(), driverInfoApiHelperProvider.get());
  }

  public static LostPropertyV9Module_InteractorFactory create(LostPropertyV9Module module,
      Provider<CallTaxiDataApiContract> historyListApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    return new LostPropertyV9Module_InteractorFactory(module, historyListApiHelperProvider, driverInfoApiHelperProvider);
  }

  public static LostPropertyV9Interactor interactor(LostPropertyV9Module instance,
      CallTaxiDataApiContract historyListApiHelper,
      DriverInfoApiContract driverInfoApiHelperProvider) {
    // A null from the module method throws a NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(historyListApiHelper, driverInfoApiHelperProvider));
  }
}
