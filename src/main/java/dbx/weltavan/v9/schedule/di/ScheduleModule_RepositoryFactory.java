/*
 * Wraps a ScheduleApi into a ScheduleRepo by passing it to ScheduleModule's repository method,
 * with one provider lookup per get.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.schedule.api.ScheduleApi;
import dbx.weltavan.v9.schedule.data.ScheduleRepo;

import javax.inject.Provider;

public final class ScheduleModule_RepositoryFactory implements Factory<ScheduleRepo> {
  private final ScheduleModule module;

  private final Provider<ScheduleApi> apiProvider;

  public ScheduleModule_RepositoryFactory(ScheduleModule module,
      Provider<ScheduleApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ScheduleRepo get() {
    // No state is kept between calls. Sharing a single repository depends on the module method or
    // on how the provider is scoped.
    return repository(module, apiProvider.get());
  }

  public static ScheduleModule_RepositoryFactory create(ScheduleModule module,
      Provider<ScheduleApi> apiProvider) {
    return new ScheduleModule_RepositoryFactory(module, apiProvider);
  }

  public static ScheduleRepo repository(ScheduleModule instance, ScheduleApi api) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.repository(api));
  }
}
