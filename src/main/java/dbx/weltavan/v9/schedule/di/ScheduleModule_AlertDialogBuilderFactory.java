/*
 * Supplies an AlertDialogBuilder by calling ScheduleModule's no-argument alertDialogBuilder
 * method; no other providers are needed.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;

public final class ScheduleModule_AlertDialogBuilderFactory implements Factory<AlertDialogBuilder> {
  private final ScheduleModule module;

  public ScheduleModule_AlertDialogBuilderFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public AlertDialogBuilder get() {
    return alertDialogBuilder(module);
  }

  public static ScheduleModule_AlertDialogBuilderFactory create(ScheduleModule module) {
    return new ScheduleModule_AlertDialogBuilderFactory(module);
  }

  public static AlertDialogBuilder alertDialogBuilder(ScheduleModule instance) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.alertDialogBuilder());
  }
}
