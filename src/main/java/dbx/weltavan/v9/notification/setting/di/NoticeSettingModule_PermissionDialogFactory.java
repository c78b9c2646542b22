/*
 * Produces the PermissionDialog from NoticeSettingModule.permissionDialog, which takes no
 * dependencies. Each get() calls the module again; one instance per component comes only from the
 * DoubleCheck wrapper the component applies.
 */
package dbx.weltavan.v9.notification.setting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoticeSettingModule_PermissionDialogFactory implements Factory<PermissionDialog> {
  private final NoticeSettingModule module;

  public NoticeSettingModule_PermissionDialogFactory(NoticeSettingModule module) {
    this.module = module;
  }

  @Override
  public PermissionDialog get() {
    return permissionDialog(module);
  }

  public static NoticeSettingModule_PermissionDialogFactory create(NoticeSettingModule module) {
    return new NoticeSettingModule_PermissionDialogFactory(module);
  }

  public static PermissionDialog permissionDialog(NoticeSettingModule instance) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.permissionDialog());
  }
}
