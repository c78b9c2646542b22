/*
 * Supplies an AlertDialogBuilder by calling NotificationDetailModule.alertDialogBuilder(), either
 * through get() on a factory instance or through the static method. Nothing is cached, so each
 * call asks the module again.
 */
package dbx.weltavan.v9.notification.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class NotificationDetailModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final NotificationDetailModule module;

  private NotificationDetailModule_AlertDialogBuilderFactory(NotificationDetailModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static NotificationDetailModule_AlertDialogBuilderFactory create(
      NotificationDetailModule module) {
    return new NotificationDetailModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(NotificationDetailModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
