/*
 * Supplies the super app guide screen's objects to its component. A presenter is made from a
 * router wrapping the injected activity and an interactor built from CommonBean and the super app
 * API helper. Types not provided here, such as SuperAppApiContract, must come from the included
 * modules or from MainComponent. No provider is scoped, so each request builds a new instance.
 */
package dbx.weltavan.v9.mine.super_app_guide.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.SuperAppApiModule
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideContract
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideInteractor
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuidePresenter
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideRouter

@Module(includes = [HttpModule::class, SuperAppApiModule::class])
class SuperAppGuideModule{

    @Provides
    fun router(activity: SuperAppGuideActivity): SuperAppGuideContract.Router {
        return SuperAppGuideRouter(activity)
    }

    @Provides
    fun presenter(router: SuperAppGuideContract.Router, interactor: SuperAppGuideInteractor): SuperAppGuidePresenter {
        return SuperAppGuidePresenter(router, interactor)
    }

    @Provides
    fun interactor(
    commonBean: CommonBean,
    superAppApiHelper: SuperAppApiContract
    ): SuperAppGuideInteractor {
        return SuperAppGuideInteractor(commonBean, superAppApiHelper)
    }

    /**
     * Returns a fresh, unconfigured builder for every injection.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
