/*
 * Supplies a RideMultitaskInteractor by passing a RideMultitaskRepo and a DriverInfoApiContract to
 * RideMultitaskModule.interactor. get() draws one value from each stored provider per call. The
 * component skips the providers and calls the static interactor method with objects it has just
 * built.
 */
package dbx.weltavan.v9.ride_multitask.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.ride_multitask.RideMultitaskInteractor;
import dbx.weltavan.v9.ride_multitask.data.RideMultitaskRepo;

import javax.inject.Provider;

public final class RideMultitaskModule_InteractorFactory implements Factory<RideMultitaskInteractor> {
  private final RideMultitaskModule module;

  private final Provider<RideMultitaskRepo> repositoryProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  public RideMultitaskModule_InteractorFactory(RideMultitaskModule module,
      Provider<RideMultitaskRepo> repositoryProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
  }

  @Override
  public RideMultitaskInteractor get() {
    // The repository is read first, then the driver-info helper, each provider's get() once per
    // call. Nothing is cached, so repeated get() calls build as many interactors as the module
    // hands out.
    return interactor(module, repositoryProvider.get(), driverInfoApiHelperProvider.get());
  }

  public static RideMultitaskModule_InteractorFactory create(RideMultitaskModule module,
      Provider<RideMultitaskRepo> repositoryProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider) {
    return new RideMultitaskModule_InteractorFactory(module, repositoryProvider, driverInfoApiHelperProvider);
  }

  public static RideMultitaskInteractor interactor(RideMultitaskModule instance,
      RideMultitaskRepo repo, DriverInfoApiContract driverInfoApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // caller receives a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(repo, driverInfoApi));
  }
}
