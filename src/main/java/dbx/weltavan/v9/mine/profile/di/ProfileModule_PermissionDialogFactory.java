/*
 * Builds a PermissionDialog through ProfileModule.permissionDialog, which needs no dependencies.
 * The get method delegates to the static permissionDialog method each time, so the factory keeps
 * no dialog of its own.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class ProfileModule_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final ProfileModule module;

  private ProfileModule_PermissionDialogFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static ProfileModule_PermissionDialogFactory create(ProfileModule module) {
    return new ProfileModule_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(ProfileModule instance) {
    // A null dialog from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.permissionDialog());
  }
}
