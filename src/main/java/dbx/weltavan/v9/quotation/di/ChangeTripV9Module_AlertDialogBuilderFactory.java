/*
 * Wraps the module's no-argument alertDialogBuilder method as a provider; each get calls it again
 * and rejects a null result with a NullPointerException.
 */
package dbx.weltavan.v9.quotation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ChangeTripV9Module_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ChangeTripV9Module module;

  private ChangeTripV9Module_AlertDialogBuilderFactory(ChangeTripV9Module module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ChangeTripV9Module_AlertDialogBuilderFactory create(ChangeTripV9Module module) {
    return new ChangeTripV9Module_AlertDialogBuilderFactory(module);
  }

  /**
   * Static form for callers that hold the module but no factory; the same null check applies.
   */
  public static AlertDialogBuilder alertDialogBuilder(ChangeTripV9Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
