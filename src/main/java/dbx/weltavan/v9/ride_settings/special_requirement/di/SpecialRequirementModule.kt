/*
 * Dagger module that assembles the screen's router, interactor and presenter; HttpModule's
 * bindings are included as well. Each provider is ActivityScope, so one component gives one shared
 * instance of each. The presenter is built from the router and interactor provided here.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementContract
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementInteractor
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementPresenter
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementRouter

@Module(includes = [HttpModule::class])
class SpecialRequirementModule {

    @Provides
    @ActivityScope
    fun router(fragment: SpecialRequirementFragment): SpecialRequirementContract.Router {
        return SpecialRequirementRouter(fragment)
    }

    @Provides
    @ActivityScope
    fun presenter(
        router: SpecialRequirementContract.Router,
        interactor: SpecialRequirementContract.Interactor
    ): SpecialRequirementPresenter {
        // Dagger resolves both arguments from the two other providers in this module.
        return SpecialRequirementPresenter(router, interactor)
    }

    @Provides
    @ActivityScope
    fun interactor(commonBean: CommonBean): SpecialRequirementContract.Interactor {
        // CommonBean must be provided by MainComponent or HttpModule, because this module does not
        // create it.
        return SpecialRequirementInteractor(commonBean)
    }
}
