/*
 * Provides AlertDialogBuilder values by calling ManualPayEditModule.alertDialogBuilder() on every
 * get, with no caching. The static alertDialogBuilder method lets a component obtain a value
 * directly, and it throws NullPointerException if the module returns null.
 */
package dbx.weltavan.v9.payment.payinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ManualPayEditModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ManualPayEditModule module;

  private ManualPayEditModule_AlertDialogBuilderFactory(ManualPayEditModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ManualPayEditModule_AlertDialogBuilderFactory create(ManualPayEditModule module) {
    return new ManualPayEditModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(ManualPayEditModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
