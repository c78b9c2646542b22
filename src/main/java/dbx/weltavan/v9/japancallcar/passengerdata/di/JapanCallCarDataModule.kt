/*
 * Dagger module that supplies the passenger-data screen's router, interactor and presenter. The
 * router wraps the fragment bound in the component builder, and the presenter is built from the
 * interactor and that router.
 */
package dbx.weltavan.v9.japancallcar.passengerdata.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataContract
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataInteractor
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataPresenter
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataRouter

/**
 * Presenters and the others of dagger2 DI container for [JapanCallCarDataFragment] is provided here!
 * This class is bind by [JapanCallCarDataComponent]
 */
@Module(
    includes = [
        HttpModule::class
    ]
)
class JapanCallCarDataModule {

    @Provides
    fun router(fragment: JapanCallCarDataFragment): JapanCallCarDataContract.Router = JapanCallCarDataRouter(
        fragment = fragment
    )

    /**
     * This provider carries no scope annotation, so Dagger calls it for every request and each
     * injection gets a new presenter.
     */
    @Provides
    fun presenter(interactor: JapanCallCarDataInteractor, router: JapanCallCarDataContract.Router) =
        JapanCallCarDataPresenter(interactor, router)

    @Provides fun interactor(): JapanCallCarDataInteractor =
        JapanCallCarDataInteractor()

}
