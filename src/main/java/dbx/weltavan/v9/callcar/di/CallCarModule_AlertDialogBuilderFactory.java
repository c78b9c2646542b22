/*
 * Supplies an AlertDialogBuilder by calling CallCarModule's argument-free alertDialogBuilder
 * method, either through get on an instance from create or through the static alertDialogBuilder.
 */
package dbx.weltavan.v9.callcar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class CallCarModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final CallCarModule module;

  private CallCarModule_AlertDialogBuilderFactory(CallCarModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static CallCarModule_AlertDialogBuilderFactory create(CallCarModule module) {
    return new CallCarModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(CallCarModule instance) {
    // NullPointerException is thrown if the module returns null; no builder is cached, so each
    // call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
