/*
 * Wraps CallCarMapModule's alertDialogBuilder method as a Factory so the dependency graph can ask
 * for an AlertDialogBuilder. Each get calls the module method again, and nothing is cached here.
 */
package dbx.weltavan.v9.car.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class CallCarMapModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final CallCarMapModule module;

  private CallCarMapModule_AlertDialogBuilderFactory(CallCarMapModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static CallCarMapModule_AlertDialogBuilderFactory create(CallCarMapModule module) {
    return new CallCarMapModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(CallCarMapModule module) {
    // Throws if the module method returns null, so callers never receive a null builder.
    return Preconditions.checkNotNullFromProvides(module.alertDialogBuilder());
  }
}
