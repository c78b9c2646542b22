/*
 * Supplies the MainPageIntent by calling ScheduleModule's no-argument mainPageIntent method each
 * time get runs.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;

public final class ScheduleModule_MainPageIntentFactory implements Factory<MainPageIntent> {
  private final ScheduleModule module;

  public ScheduleModule_MainPageIntentFactory(ScheduleModule module) {
    this.module = module;
  }

  @Override
  public MainPageIntent get() {
    return mainPageIntent(module);
  }

  public static ScheduleModule_MainPageIntentFactory create(ScheduleModule module) {
    return new ScheduleModule_MainPageIntentFactory(module);
  }

  public static MainPageIntent mainPageIntent(ScheduleModule instance) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null intent.
    return Preconditions.checkNotNullFromProvides(instance.mainPageIntent());
  }
}
