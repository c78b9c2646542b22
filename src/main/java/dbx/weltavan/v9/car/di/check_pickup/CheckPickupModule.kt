/*
 * Wires the check-pickup screen: a landmarks API contract feeds the interactor, and the interactor
 * together with a router around the bound CheckPickupFragment feeds the presenter. Providers are
 * unscoped, so each injection builds a new chain.
 */
package dbx.weltavan.v9.car.di.check_pickup

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.car.check_pickup.CheckPickupFragment
import dbx.weltavan.v9.car.check_pickup.CheckPickupInteractor
import dbx.weltavan.v9.car.check_pickup.CheckPickupPresenter
import dbx.weltavan.v9.car.check_pickup.CheckPickupRouter
import dbx.weltavan.v9.car.di.CallCarMapModule
import dbx.weltavan.v9.car.di.callcarchose.AddressEditorModule

/**
 * LandmarksApiModule supplies LandmarksApiContract for the interactor, while CallCarMapModule and
 * AddressEditorModule add their bindings to this component as well.
 */
@Module(includes = [
    HttpModule::class,
    CallCarMapModule::class,
    LandmarksApiModule::class,
    AddressEditorModule::class,
    LandmarksApiModule::class
])
class CheckPickupModule {

    @Provides
    fun presenter(interactor: CheckPickupInteractor, router: CheckPickupRouter):CheckPickupPresenter {
        return CheckPickupPresenter(interactor,router)
    }

    /**
     * Takes the fragment bound through CheckPickupComponent's builder.
     */
    @Provides
    fun router(fragment: CheckPickupFragment): CheckPickupRouter {
        return CheckPickupRouter(fragment)
    }

    @Provides
    fun interactor(landmarksApiHelper: LandmarksApiContract): CheckPickupInteractor {
        return CheckPickupInteractor(landmarksApiHelper)
    }
}
