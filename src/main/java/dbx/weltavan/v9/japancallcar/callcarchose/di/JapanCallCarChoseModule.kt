/*
 * Dagger providers that wire the chooser screen. The fragment bound by the component goes into the
 * router, and the router and an interactor go into the presenter. The interactor wraps the
 * dispatch-order API helper, which is resolved through the graph with HttpModule and
 * DispatchOrderApiModule included. None of these providers is scoped, so each request creates a
 * new instance.
 */
package dbx.weltavan.v9.japancallcar.callcarchose.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseContract
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseInteractor
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChosePresenter
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseRouter

@Module(
    includes = [
        HttpModule::class,
        DispatchOrderApiModule::class
    ]
)
class JapanCallCarChoseModule {

    @Provides
    fun router(fragment: JapanCallCarChoseFragment): JapanCallCarChoseContract.Router {
        // The router keeps this fragment reference until its unregister is called.
        return JapanCallCarChoseRouter(fragment)
    }

    @Provides
    fun presenter(
        router: JapanCallCarChoseContract.Router,
        interactor: JapanCallCarChoseInteractor
    ): JapanCallCarChosePresenter {
        return JapanCallCarChosePresenter(router, interactor)
    }

    @Provides
    fun interactor(
        dispatchOrderApiHelper: DispatchOrderApiContract
    ): JapanCallCarChoseInteractor {
        return JapanCallCarChoseInteractor(dispatchOrderApiHelper)
    }

}
