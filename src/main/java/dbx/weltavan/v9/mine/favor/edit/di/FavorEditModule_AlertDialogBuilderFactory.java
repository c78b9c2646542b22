/*
 * Supplies AlertDialogBuilder instances from a FavorEditModule: get() and the static
 * alertDialogBuilder() both call the module's alertDialogBuilder() anew on every request, and
 * create() only wraps the module.
 */
package dbx.weltavan.v9.mine.favor.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class FavorEditModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final FavorEditModule module;

  private FavorEditModule_AlertDialogBuilderFactory(FavorEditModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static FavorEditModule_AlertDialogBuilderFactory create(FavorEditModule module) {
    return new FavorEditModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(FavorEditModule instance) {
    // A null return from the module turns into a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
