/*
 * Dagger factory that obtains the entrance screen's AlertDialogBuilder from
 * HousekeepingEntranceModule.alertPopupBuilder(). Both get() and the static alertPopupBuilder() go
 * to the module on each call, so no instance is kept here.
 */
package dbx.weltavan.v9.housekeeping.entrance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class HousekeepingEntranceModule_AlertPopupBuilderFactory implements Factory<AlertDialogBuilder> {
  private final HousekeepingEntranceModule module;

  private HousekeepingEntranceModule_AlertPopupBuilderFactory(HousekeepingEntranceModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertPopupBuilder(module);
  }

  public static HousekeepingEntranceModule_AlertPopupBuilderFactory create(
      HousekeepingEntranceModule module) {
    return new HousekeepingEntranceModule_AlertPopupBuilderFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static AlertDialogBuilder alertPopupBuilder(HousekeepingEntranceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertPopupBuilder());
  }
}
