/*
 * Dagger factory that turns a HousekeepingApiContract into a HousekeepingEntranceInteractor
 * through HousekeepingEntranceModule.interactor(). The component calls the static interactor()
 * directly with an API helper it builds itself. get() serves provider-based callers by first
 * pulling the helper from its Provider.
 */
package dbx.weltavan.v9.housekeeping.entrance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceInteractor;

public final class HousekeepingEntranceModule_InteractorFactory implements Factory<HousekeepingEntranceInteractor> {
  private final HousekeepingEntranceModule module;

  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  private HousekeepingEntranceModule_InteractorFactory(HousekeepingEntranceModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.module = module;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  /**
   * Queries the helper provider on every call, and this factory keeps no interactor between calls.
   */
  @Override
  public HousekeepingEntranceInteractor get() {
    return interactor(module, housekeepingApiHelperProvider.get());
  }

  public static HousekeepingEntranceModule_InteractorFactory create(
      HousekeepingEntranceModule module,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new HousekeepingEntranceModule_InteractorFactory(module, housekeepingApiHelperProvider);
  }

  /**
   * A null returned by the module method becomes a NullPointerException through
   * checkNotNullFromProvides. The helper argument itself is passed on unchecked.
   */
  public static HousekeepingEntranceInteractor interactor(HousekeepingEntranceModule instance,
      HousekeepingApiContract housekeepingApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(housekeepingApiHelper));
  }
}
