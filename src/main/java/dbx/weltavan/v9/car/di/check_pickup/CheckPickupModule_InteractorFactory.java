/*
 * Builds a CheckPickupInteractor by passing a LandmarksApiContract to
 * CheckPickupModule.interactor. get() takes the contract from its provider and forwards it to the
 * static interactor method, which a component can also call directly with a ready contract.
 */
package dbx.weltavan.v9.car.di.check_pickup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract;
import dbx.weltavan.v9.car.check_pickup.CheckPickupInteractor;

public final class CheckPickupModule_InteractorFactory
        implements Factory<CheckPickupInteractor> {
    private final CheckPickupModule module;

    private final Provider<LandmarksApiContract> landmarksApiHelperProvider;

    private CheckPickupModule_InteractorFactory(CheckPickupModule module,
                                                Provider<LandmarksApiContract> landmarksApiHelperProvider) {
        this.module = module;
        this.landmarksApiHelperProvider = landmarksApiHelperProvider;
    }

    @Override
    public CheckPickupInteractor get() {
        // Nothing is cached here, so each get() asks the provider again and builds a new
        // interactor.
        return interactor(module, landmarksApiHelperProvider.get());
    }

    public static CheckPickupModule_InteractorFactory create(CheckPickupModule module,
                                                             Provider<LandmarksApiContract> landmarksApiHelperProvider) {
        return new CheckPickupModule_InteractorFactory(module, landmarksApiHelperProvider);
    }

    public static CheckPickupInteractor interactor(CheckPickupModule instance, LandmarksApiContract landmarksApiHelper) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so callers never receive a null interactor.
        return Preconditions.checkNotNullFromProvides(instance.interactor(landmarksApiHelper));
    }
}
