/*
 * Supplies an AlertDialogBuilder from SuperAppRideCarModule. get() asks the module again on every
 * call, and the static alertDialogBuilder method lets the component get one directly without
 * creating this factory.
 */
package dbx.weltavan.v9.superappride.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class SuperAppRideCarModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final SuperAppRideCarModule module;

  private SuperAppRideCarModule_AlertDialogBuilderFactory(SuperAppRideCarModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static SuperAppRideCarModule_AlertDialogBuilderFactory create(
      SuperAppRideCarModule module) {
    return new SuperAppRideCarModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(SuperAppRideCarModule instance) {
    // If the module's alertDialogBuilder() returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of passing null on to the router.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
