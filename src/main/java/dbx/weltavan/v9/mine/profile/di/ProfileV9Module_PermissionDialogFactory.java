/*
 * Supplies a PermissionDialog by calling the module's permissionDialog() on every get(), with no
 * caching of its own. The static method throws NullPointerException if the module returns null.
 * The component caches one instance through DoubleCheck and injects it into the fragment.
 */
package dbx.weltavan.v9.mine.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class ProfileV9Module_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final ProfileV9Module module;

  public ProfileV9Module_PermissionDialogFactory(ProfileV9Module module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static ProfileV9Module_PermissionDialogFactory create(ProfileV9Module module) {
    return new ProfileV9Module_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(ProfileV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.permissionDialog());
  }
}
