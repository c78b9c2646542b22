/*
 * Turns a Retrofit instance into a ScheduleApi by passing it to ScheduleModule's api method. The
 * Retrofit comes from its provider on each get.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.schedule.api.ScheduleApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ScheduleModule_ApiFactory implements Factory<ScheduleApi> {
  private final ScheduleModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ScheduleModule_ApiFactory(ScheduleModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleApi get() {
    return api(module, retrofitProvider.get());
  }

  public static ScheduleModule_ApiFactory create(ScheduleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ScheduleModule_ApiFactory(module, retrofitProvider);
  }

  public static ScheduleApi api(ScheduleModule instance, Retrofit retrofit) {
    // The module's result is null-checked, so a module that returns null fails at this point with
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
