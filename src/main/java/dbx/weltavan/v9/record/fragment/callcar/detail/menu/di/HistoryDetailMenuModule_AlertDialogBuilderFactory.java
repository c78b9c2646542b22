/*
 * Supplies the AlertDialogBuilder made by HistoryDetailMenuModule.alertDialogBuilder. It takes no
 * other inputs, and each get() or static call runs the module method again.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class HistoryDetailMenuModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final HistoryDetailMenuModule module;

  public HistoryDetailMenuModule_AlertDialogBuilderFactory(HistoryDetailMenuModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static HistoryDetailMenuModule_AlertDialogBuilderFactory create(
      HistoryDetailMenuModule module) {
    return new HistoryDetailMenuModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(HistoryDetailMenuModule instance) {
    // A null result from the module throws a NullPointerException here. The static form is the one
    // DaggerHistoryDetailMenuComponent calls for both the router and the fragment field.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
