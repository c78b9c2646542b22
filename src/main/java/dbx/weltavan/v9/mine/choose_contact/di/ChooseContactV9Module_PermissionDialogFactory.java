/*
 * Supplies a PermissionDialog from ChooseContactV9Module.permissionDialog. get() on a
 * create()-made factory and the static permissionDialog method share the same path. The component
 * uses the static method to fill the fragment's dialog field.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class ChooseContactV9Module_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final ChooseContactV9Module module;

  private ChooseContactV9Module_PermissionDialogFactory(ChooseContactV9Module module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static ChooseContactV9Module_PermissionDialogFactory create(
      ChooseContactV9Module module) {
    return new ChooseContactV9Module_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(ChooseContactV9Module instance) {
    // Throws if the module returns null, so the fragment never gets a null dialog from here.
    return Preconditions.checkNotNullFromProvides(instance.permissionDialog());
  }
}
