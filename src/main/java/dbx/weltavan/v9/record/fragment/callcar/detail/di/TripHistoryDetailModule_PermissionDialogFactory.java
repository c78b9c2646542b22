/*
 * Supplies the PermissionDialog that TripHistoryDetailModule.permissionDialog creates; it needs no
 * other dependencies, and each get() calls the module method anew.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class TripHistoryDetailModule_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final TripHistoryDetailModule module;

  public TripHistoryDetailModule_PermissionDialogFactory(TripHistoryDetailModule module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static TripHistoryDetailModule_PermissionDialogFactory create(
      TripHistoryDetailModule module) {
    return new TripHistoryDetailModule_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(TripHistoryDetailModule instance) {
    // A null from the module throws a NullPointerException here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.permissionDialog());
  }
}
