/*
 * Supplies AlertDialogBuilder instances from a FavorV9Module: get() and the static
 * alertDialogBuilder() both call the module's alertDialogBuilder() on every request, and create()
 * only wraps the module.
 */
package dbx.weltavan.v9.mine.favor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class FavorV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final FavorV9Module module;

  private FavorV9Module_AlertDialogBuilderFactory(FavorV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static FavorV9Module_AlertDialogBuilderFactory create(FavorV9Module module) {
    return new FavorV9Module_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(FavorV9Module instance) {
    // A null return from the module becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
