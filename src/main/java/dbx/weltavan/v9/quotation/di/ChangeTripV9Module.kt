/*
 * Supplies the ActivityScope objects for the change-trip screen. The injected fragment and a
 * single AlertDialogBuilder build the router. The presenter joins that router with the
 * address-editor router and the interactor. The interactor is built from CommonBean, the
 * change-trip helper Api and Repo, and the landmarks helper from the included modules.
 */
package dbx.weltavan.v9.quotation.di

import android.content.Context

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.car.call_car_chose.AddressEditorRouter
import dbx.weltavan.v9.car.di.callcarchose.AddressEditorModule
import dbx.weltavan.v9.quotation.ChangeTripV9Interactor
import dbx.weltavan.v9.quotation.ChangeTripV9Presenter
import dbx.weltavan.v9.quotation.ChangeTripV9Router
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController

/**
 * The included modules supply Retrofit, the change-trip helpers, AddressEditorRouter and
 * LandmarksApiContract for the providers below; Context and CommonBean come from these or from
 * MainComponent.
 */
@Module(includes = [HttpModule::class, ChangeTripV9ApiModule::class, AddressEditorModule::class, LandmarksApiModule::class])
class ChangeTripV9Module {
    @Provides
    @ActivityScope
    fun changeTripV9Router(fragment: Fragment, alertDialogBuilder: AlertDialogBuilder): ChangeTripV9Router {
        return ChangeTripV9Router(fragment, alertDialogBuilder)
    }

    /**
     * Because it is scoped, the router and anything else in this component share one builder.
     */
    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    /**
     * Presenter and interactor are scoped, so each built component keeps exactly one of each.
     */
    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: AddressEditorRouter,
        changeTripV9Router: ChangeTripV9Router,
        interactor: ChangeTripV9Interactor
    ): ChangeTripV9Presenter =
        ChangeTripV9Presenter(
            provideContext,
            router,
            changeTripV9Router,
            interactor
        )

    /**
     * Repo is injected here and also inside Api. ChangeTripV9ApiModule leaves it unscoped, so
     * these are two separate RepoImpl objects.
     */
    @Provides
    @ActivityScope
    fun interactor(
        commonBean: CommonBean,
        api: ChangeTripHelper.Api,
        repo: ChangeTripHelper.Repo,
        landmarksApiHelper: LandmarksApiContract
    ): ChangeTripV9Interactor {
        return ChangeTripV9Interactor(
            commonBean,
            api,
            repo,
            landmarksApiHelper
        )
    }

    @Provides
    @ActivityScope
    fun listV9BehaviorController(): AddressListBehaviorController {
        return AddressListBehaviorController()
    }
}
