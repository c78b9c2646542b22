/*
 * Supplies a HousekeepingMineInteractor by calling the module's interactor() method. It can run
 * through get() on a factory instance or through the static interactor(module) that the component
 * calls directly, and a null return throws NullPointerException.
 */
package dbx.weltavan.v9.housekeeping.mine.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineInteractor;

public final class HousekeepingMineModule_InteractorFactory implements Factory<HousekeepingMineInteractor> {
  private final HousekeepingMineModule module;

  private HousekeepingMineModule_InteractorFactory(HousekeepingMineModule module) {
    this.module = module;
  }

  @Override
  public HousekeepingMineInteractor get() {
    return interactor(module);
  }

  public static HousekeepingMineModule_InteractorFactory create(HousekeepingMineModule module) {
    return new HousekeepingMineModule_InteractorFactory(module);
  }

  public static HousekeepingMineInteractor interactor(HousekeepingMineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.interactor());
  }
}
