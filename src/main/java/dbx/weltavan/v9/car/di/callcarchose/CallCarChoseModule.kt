/*
 * Wires the call-car chose screen: a landmarks API contract feeds the interactor, and the
 * interactor, address-editor router and chose router feed the presenter. Both routers wrap the
 * plain Fragment bound by CallCarChoseComponent. Every provider is unscoped, so each request gets
 * a new object.
 */
package dbx.weltavan.v9.car.di.callcarchose

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseInteractor
import dbx.weltavan.v9.car.call_car_chose.CallCarChosePresenter
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseRouter
import dbx.weltavan.v9.car.di.CallCarMapModule
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController

/**
 * Brings in CallCarMapModule's bindings and LandmarksApiModule's LandmarksApiContract. HttpModule
 * is also reached through CallCarMapModule, and Dagger installs a repeated module only once.
 */
@Module(includes = [
    HttpModule::class,
    CallCarMapModule::class,
    LandmarksApiModule::class,
    AddressEditorModule::class
])
class CallCarChoseModule {

    @Provides
    fun presenter(interactor: CallCarChoseInteractor, addressEditorRouter: AddressEditorRouter, router: CallCarChoseRouter):CallCarChosePresenter {
        return CallCarChosePresenter(interactor,addressEditorRouter,router)
    }

    @Provides
    fun interactor(apiHelper: LandmarksApiContract): CallCarChoseInteractor {
        return CallCarChoseInteractor(apiHelper)
    }

    @Provides
    fun listV9BehaviorController():AddressListBehaviorController{
        return AddressListBehaviorController()
    }

    @Provides
    fun router(fragment: Fragment): CallCarChoseRouter {
        return CallCarChoseRouter(fragment)
    }
}
