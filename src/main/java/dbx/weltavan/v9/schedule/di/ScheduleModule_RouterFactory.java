/*
 * Supplies the ScheduleContract.Router by passing a ScheduleActivity and a MainPageIntent, each
 * taken from its provider, to ScheduleModule's router method. The router is bound to whichever
 * activity the activity provider returns at call time.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.MainPageIntent;
import dbx.weltavan.v9.schedule.ScheduleActivity;
import dbx.weltavan.v9.schedule.ScheduleContract;

import javax.inject.Provider;

public final class ScheduleModule_RouterFactory implements Factory<ScheduleContract.Router> {
  private final ScheduleModule module;

  private final Provider<ScheduleActivity> activityProvider;

  private final Provider<MainPageIntent> mainPageIntentProvider;

  public ScheduleModule_RouterFactory(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider, Provider<MainPageIntent> mainPageIntentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.mainPageIntentProvider = mainPageIntentProvider;
  }

  @Override
  public ScheduleContract.Router get() {
    // The activity is fetched before the intent. Both are looked up again on each get, so the
    // router that is built depends on the providers' current values.
    return router(module, activityProvider.get(), mainPageIntentProvider.get());
  }

  public static ScheduleModule_RouterFactory create(ScheduleModule module,
      Provider<ScheduleActivity> activityProvider, Provider<MainPageIntent> mainPageIntentProvider) {
    return new ScheduleModule_RouterFactory(module, activityProvider, mainPageIntentProvider);
  }

  public static ScheduleContract.Router router(ScheduleModule instance, ScheduleActivity activity,
      MainPageIntent mainPageIntent) {
    // Throws a NullPointerException when the module's router method returns null.
    return Preconditions.checkNotNullFromProvides(instance.router(activity, mainPageIntent));
  }
}
