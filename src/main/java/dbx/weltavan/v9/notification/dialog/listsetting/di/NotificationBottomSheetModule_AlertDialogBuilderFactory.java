/*
 * Adapts the module's alertDialogBuilder() method to a Provider. get() and the static
 * alertDialogBuilder both call the module and reject a null result. The component wraps create()
 * in DoubleCheck, which turns this factory's per-call creation into a single cached value.
 */
package dbx.weltavan.v9.notification.dialog.listsetting.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBottomSheetModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final NotificationBottomSheetModule module;

  private NotificationBottomSheetModule_AlertDialogBuilderFactory(
      NotificationBottomSheetModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    // Calls the module again on every get(), so caching comes only from the wrapper the component
    // applies.
    return alertDialogBuilder(module);
  }

  public static NotificationBottomSheetModule_AlertDialogBuilderFactory create(
      NotificationBottomSheetModule module) {
    return new NotificationBottomSheetModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(NotificationBottomSheetModule instance) {
    // Throws NullPointerException if the module method returns null, so a misbehaving module fails
    // here and not in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
