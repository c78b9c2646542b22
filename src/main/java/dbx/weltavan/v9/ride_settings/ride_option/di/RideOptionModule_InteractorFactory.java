/*
 * Produces a RideOptionInteractor by pulling a RideOptionRepo and a CommonBean from their
 * providers and handing both to RideOptionModule.interactor. get calls the module method on every
 * call; any reuse comes from wrapping this factory in a caching provider, as the component does.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionInteractor;
import dbx.weltavan.v9.ride_settings.ride_option.data.RideOptionRepo;

public final class RideOptionModule_InteractorFactory implements Factory<RideOptionInteractor> {
  private final RideOptionModule module;

  private final Provider<RideOptionRepo> repositoryProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private RideOptionModule_InteractorFactory(RideOptionModule module,
      Provider<RideOptionRepo> repositoryProvider, Provider<CommonBean> commonBeanProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.commonBeanProvider = commonBeanProvider;
  }

  @Override
  public RideOptionInteractor get() {
    // The repository is requested before the CommonBean, so a failure while building the
    // repository chain surfaces before MainComponent is consulted.
    return interactor(module, repositoryProvider.get(), commonBeanProvider.get());
  }

  public static RideOptionModule_InteractorFactory create(RideOptionModule module,
      Provider<RideOptionRepo> repositoryProvider, Provider<CommonBean> commonBeanProvider) {
    return new RideOptionModule_InteractorFactory(module, repositoryProvider, commonBeanProvider);
  }

  public static RideOptionInteractor interactor(RideOptionModule instance, RideOptionRepo repo,
      CommonBean commonBean) {
    // A null interactor returned by the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, commonBean));
  }
}
