/*
 * Supplies an AlertDialogBuilder by calling MainPageModule.alertDialogBuilder. It can be reached
 * through a Factory object made with create(), whose get() calls the module, or through the static
 * method when no factory object is needed.
 */
package dbx.weltavan.v9.mainpage.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class MainPageModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final MainPageModule module;

  private MainPageModule_AlertDialogBuilderFactory(MainPageModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static MainPageModule_AlertDialogBuilderFactory create(MainPageModule module) {
    return new MainPageModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(MainPageModule instance) {
    // A null from the module throws here, so a caller never receives a null builder.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
