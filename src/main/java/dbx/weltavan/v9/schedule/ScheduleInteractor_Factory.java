/*
 * Builds a ScheduleInteractor by calling its constructor with a ScheduleRepo, a
 * DispatchQueryApiContract and a DispatchCancelApiContract drawn from three providers. No module
 * method is involved, and the result needs no null check because it comes straight from a
 * constructor.
 */
package dbx.weltavan.v9.schedule;

import dagger.internal.Factory;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.schedule.data.ScheduleRepo;

import javax.inject.Provider;

public final class ScheduleInteractor_Factory implements Factory<ScheduleInteractor> {
  private final Provider<ScheduleRepo> repoProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  public ScheduleInteractor_Factory(Provider<ScheduleRepo> repoProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    this.repoProvider = repoProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
  }

  @Override
  public ScheduleInteractor get() {
    // Each get resolves all three providers and constructs a new ScheduleInteractor. Two calls
    // therefore give two distinct objects unless the caller caches one.
    return newInstance(repoProvider.get(), dispatchQueryApiHelperProvider.get(), dispatchCancelApiHelperProvider.get());
  }

  public static ScheduleInteractor_Factory create(Provider<ScheduleRepo> repoProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    return new ScheduleInteractor_Factory(repoProvider, dispatchQueryApiHelperProvider, dispatchCancelApiHelperProvider);
  }

  public static ScheduleInteractor newInstance(ScheduleRepo repo,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchCancelApiContract dispatchCancelApiHelper) {
    // Arguments must follow the constructor's order: repository first, then the query helper, then
    // the cancel helper.
    return new ScheduleInteractor(repo, dispatchQueryApiHelper, dispatchCancelApiHelper);
  }
}
