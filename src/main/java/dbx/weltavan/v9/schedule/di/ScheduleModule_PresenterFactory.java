/*
 * Builds a SchedulePresenter through ScheduleModule's presenter method. It takes a
 * ScheduleContract.Router and a ScheduleInteractor, both fetched from providers on each get.
 */
package dbx.weltavan.v9.schedule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.schedule.ScheduleContract;
import dbx.weltavan.v9.schedule.ScheduleInteractor;
import dbx.weltavan.v9.schedule.SchedulePresenter;

import javax.inject.Provider;

public final class ScheduleModule_PresenterFactory implements Factory<SchedulePresenter> {
  private final ScheduleModule module;

  private final Provider<ScheduleContract.Router> routerProvider;

  private final Provider<ScheduleInteractor> interactorProvider;

  public ScheduleModule_PresenterFactory(ScheduleModule module,
      Provider<ScheduleContract.Router> routerProvider, Provider<ScheduleInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SchedulePresenter get() {
    // The router is resolved before the interactor. Both lookups run on every call, so a fresh
    // pair is requested each time unless the providers cache.
    return presenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static ScheduleModule_PresenterFactory create(ScheduleModule module,
      Provider<ScheduleContract.Router> routerProvider, Provider<ScheduleInteractor> interactorProvider) {
    return new ScheduleModule_PresenterFactory(module, routerProvider, interactorProvider);
  }

  public static SchedulePresenter presenter(ScheduleModule instance, ScheduleContract.Router router,
      ScheduleInteractor interactor) {
    // A null presenter from the module triggers a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.presenter(router, interactor));
  }
}
