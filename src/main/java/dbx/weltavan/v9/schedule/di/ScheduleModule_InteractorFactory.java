/*
 * Produces a ScheduleInteractor through ScheduleModule's interactor method, passing it a
 * ScheduleRepo and the query and cancel dispatch helpers drawn from three providers. It yields the
 * same type as ScheduleInteractor_Factory. Here, though, the module method decides how the
 * interactor is built and whether one instance is shared.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.schedule.ScheduleInteractor;
import dbx.weltavan.v9.schedule.data.ScheduleRepo;

import javax.inject.Provider;

public final class ScheduleModule_InteractorFactory implements Factory<ScheduleInteractor> {
  private final ScheduleModule module;

  private final Provider<ScheduleRepo> repositoryProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  public ScheduleModule_InteractorFactory(ScheduleModule module,
      Provider<ScheduleRepo> repositoryProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
  }

  @Override
  public ScheduleInteractor get() {
    // All three providers are resolved before the module call, in the order repository, query
    // helper, cancel helper. Nothing is kept between calls.
    return interactor(module, repositoryProvider.get(), dispatchQueryApiHelperProvider.get(), dispatchCancelApiHelperProvider.get());
  }

  public static ScheduleModule_InteractorFactory create(ScheduleModule module,
      Provider<ScheduleRepo> repositoryProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider) {
    return new ScheduleModule_InteractorFactory(module, repositoryProvider, dispatchQueryApiHelperProvider, dispatchCancelApiHelperProvider);
  }

  public static ScheduleInteractor interactor(ScheduleModule instance, ScheduleRepo repo,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchCancelApiContract dispatchCancelApiHelper) {
    // Throws a NullPointerException if the module's interactor method returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, dispatchQueryApiHelper, dispatchCancelApiHelper));
  }
}
