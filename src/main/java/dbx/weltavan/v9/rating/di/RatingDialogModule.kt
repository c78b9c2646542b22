/*
 * Supplies the rating dialog's objects to RatingDialogComponent and pulls in HTTP and API helper
 * bindings from the included modules. The fragment bound by the builder feeds the router. The
 * router and interactor feed the presenter. The interactor wraps the app context, CommonBean and
 * both API helpers.
 */
package dbx.weltavan.v9.rating.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.rating.RatingDialogContract
import dbx.weltavan.v9.rating.RatingDialogFragment
import dbx.weltavan.v9.rating.RatingDialogInteractor
import dbx.weltavan.v9.rating.RatingDialogPresenter
import dbx.weltavan.v9.rating.RatingDialogRouter

@Module(
    includes = [
        HttpModule::class,
        DriverInfoApiModule::class,
        EvaluateApiModule::class
    ]
)
class RatingDialogModule {

    /**
     * Scoped to ActivityScope, so one component instance hands out the same router to every
     * request.
     */
    @Provides
    @ActivityScope
    fun router(fragment: RatingDialogFragment): RatingDialogContract.Router {
        return RatingDialogRouter(fragment)
    }

    /**
     * The presenter needs the interactor binding declared below it; Dagger resolves the order, not
     * its place in the file.
     */
    @Provides
    @ActivityScope
    fun presenter(
        appContext: Context,
        router: RatingDialogContract.Router,
        interactor: RatingDialogContract.Interactor
    ): RatingDialogPresenter {
        return RatingDialogPresenter(appContext, router, interactor)
    }

    @Provides
    @ActivityScope
    fun interactor(
        appContext: Context,
        commonBean: CommonBean,
        driverInfoApiHelper: DriverInfoApiContract,
        evaluateApiHelper: EvaluateApiContract
    ): RatingDialogContract.Interactor {
        return RatingDialogInteractor(
            appContext, commonBean, driverInfoApiHelper, evaluateApiHelper
        )
    }

    /**
     * Unscoped, so each injection point gets a fresh AlertDialogBuilder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
