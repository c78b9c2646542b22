/*
 * Exposes CallCarMapModule.permissionDialog as a Factory. Each get asks the module again, so
 * whether dialogs are new or shared depends only on that module method.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class CallCarMapModule_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final CallCarMapModule module;

  private CallCarMapModule_PermissionDialogFactory(CallCarMapModule module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static CallCarMapModule_PermissionDialogFactory create(CallCarMapModule module) {
    return new CallCarMapModule_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(CallCarMapModule module) {
    // Rejects a null from the module by throwing instead of returning.
    return Preconditions.checkNotNullFromProvides(module.permissionDialog());
  }
}
