/*
 * Adapts HouseConfirmModule.interactor into a Factory. get() resolves the helper provider lazily
 * and passes the result to the module method. The static interactor() lets a component call the
 * module directly with a helper it has already built.
 */
package dbx.weltavan.v9.housekeeping.confirm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmInteractor;

public final class HouseConfirmModule_InteractorFactory implements Factory<HouseConfirmInteractor> {
  private final HouseConfirmModule module;

  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  private HouseConfirmModule_InteractorFactory(HouseConfirmModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.module = module;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  @Override
  public HouseConfirmInteractor get() {
    // Each get() queries the helper provider again instead of reusing an earlier result.
    return interactor(module, housekeepingApiHelperProvider.get());
  }

  public static HouseConfirmModule_InteractorFactory create(HouseConfirmModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new HouseConfirmModule_InteractorFactory(module, housekeepingApiHelperProvider);
  }

  public static HouseConfirmInteractor interactor(HouseConfirmModule instance,
      HousekeepingApiContract housekeepingApiHelper) {
    // A null return from the module method makes checkNotNullFromProvides throw, so the null never
    // reaches the presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
  }
}
