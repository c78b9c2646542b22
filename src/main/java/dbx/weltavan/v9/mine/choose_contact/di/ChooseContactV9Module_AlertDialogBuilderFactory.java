/*
 * Supplies an AlertDialogBuilder from ChooseContactV9Module.alertDialogBuilder. get() on a
 * create()-made instance and the static alertDialogBuilder method both end in that module call. A
 * null result throws instead of being returned.
 */
package dbx.weltavan.v9.mine.choose_contact.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ChooseContactV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ChooseContactV9Module module;

  private ChooseContactV9Module_AlertDialogBuilderFactory(ChooseContactV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ChooseContactV9Module_AlertDialogBuilderFactory create(ChooseContactV9Module module) {
    return new ChooseContactV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(ChooseContactV9Module instance) {
    // checkNotNullFromProvides turns a null from the module into an exception.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
