/*
 * Supplies a HouseOrderInteractor from the module's interactor method, which takes the
 * housekeeping API helper. A factory instance pulls the helper from its provider on each get().
 * The static interactor method, which the component calls, takes a helper that is already built.
 */
package dbx.weltavan.v9.housekeeping.order.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.order.HouseOrderInteractor;

public final class HouseOrderModule_InteractorFactory implements Factory<HouseOrderInteractor> {
  private final HouseOrderModule module;

  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  private HouseOrderModule_InteractorFactory(HouseOrderModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.module = module;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  @Override
  public HouseOrderInteractor get() {
    // Each get() asks the helper provider again, so the interactor receives whatever helper the
    // provider returns at that time.
    return interactor(module, housekeepingApiHelperProvider.get());
  }

  public static HouseOrderModule_InteractorFactory create(HouseOrderModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new HouseOrderModule_InteractorFactory(module, housekeepingApiHelperProvider);
  }

  public static HouseOrderInteractor interactor(HouseOrderModule instance,
      HousekeepingApiContract housekeepingApiHelper) {
    // A null interactor from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
  }
}
