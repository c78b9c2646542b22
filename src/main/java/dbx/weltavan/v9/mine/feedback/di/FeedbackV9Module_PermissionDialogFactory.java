/*
 * Supplies PermissionDialog from FeedbackV9Module.permissionDialog() and throws if that method
 * returns null. The component calls the static permissionDialog() on each injection, so every
 * inject makes a fresh module call rather than reusing a cached dialog.
 */
package dbx.weltavan.v9.mine.feedback.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

public final class FeedbackV9Module_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final FeedbackV9Module module;

  private FeedbackV9Module_PermissionDialogFactory(FeedbackV9Module module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static FeedbackV9Module_PermissionDialogFactory create(FeedbackV9Module module) {
    return new FeedbackV9Module_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(FeedbackV9Module module) {
    return Preconditions.checkNotNullFromProvides(module.permissionDialog());
  }
}
