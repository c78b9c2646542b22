/*
 * Supplies the PermissionDialog from FavorMapModule.permissionDialog. get and the static method
 * ask the module on every call, so only the module decides whether the same dialog comes back. A
 * null result throws in checkNotNullFromProvides.
 */
package dbx.weltavan.v9.mine.favor.map.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavorMapModule_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final FavorMapModule module;

  private FavorMapModule_PermissionDialogFactory(FavorMapModule module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static FavorMapModule_PermissionDialogFactory create(FavorMapModule module) {
    return new FavorMapModule_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(FavorMapModule module) {
    return Preconditions.checkNotNullFromProvides(module.permissionDialog());
  }
}
