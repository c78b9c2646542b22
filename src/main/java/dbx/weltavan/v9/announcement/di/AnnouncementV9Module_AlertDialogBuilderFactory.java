/*
 * Supplies the AlertDialogBuilder declared by an AnnouncementV9Module. get() delegates to the
 * static alertDialogBuilder, which calls the module method on every use and rejects a null result.
 */
package dbx.weltavan.v9.announcement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings("PMD")
public final class AnnouncementV9Module_AlertDialogBuilderFactory
    implements Factory<AlertDialogBuilder> {
  private final AnnouncementV9Module module;

  private AnnouncementV9Module_AlertDialogBuilderFactory(AnnouncementV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static AnnouncementV9Module_AlertDialogBuilderFactory create(AnnouncementV9Module module) {
    return new AnnouncementV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(AnnouncementV9Module instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
