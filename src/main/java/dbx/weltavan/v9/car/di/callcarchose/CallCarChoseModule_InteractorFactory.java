/*
 * Builds a CallCarChoseInteractor from a LandmarksApiContract through
 * CallCarChoseModule.interactor, failing fast if the module returns null. The component calls the
 * static interactor method directly, passing a contract it has just built. get() instead pulls the
 * contract from a provider on each call, and no result is kept in this class.
 */
package dbx.weltavan.v9.car.di.callcarchose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseInteractor;

public final class CallCarChoseModule_InteractorFactory implements Factory<CallCarChoseInteractor> {
  private final CallCarChoseModule module;

  private final Provider<LandmarksApiContract> apiHelperProvider;

  private CallCarChoseModule_InteractorFactory(CallCarChoseModule module,
      Provider<LandmarksApiContract> apiHelperProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public CallCarChoseInteractor get() {
    return interactor(module, apiHelperProvider.get());
  }

  public static CallCarChoseModule_InteractorFactory create(CallCarChoseModule module,
      Provider<LandmarksApiContract> apiHelperProvider) {
    return new CallCarChoseModule_InteractorFactory(module, apiHelperProvider);
  }

  public static CallCarChoseInteractor interactor(CallCarChoseModule instance,
      LandmarksApiContract apiHelper) {
    // A null from the module becomes a NullPointerException here, so the failure shows up at
    // injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.interactor(apiHelper));
  }
}
