/*
 * Supplies the map screen's dependencies. Retrofit feeds GpsAPI, GpsAPI feeds CallCarMapRepo, and
 * the repo joins the favorite and landmark helpers in the interactor. The presenter combines the
 * context, the interactor and a router that wraps the bound fragment. Only AlertDialogBuilder is
 * scoped, and each other provider builds a new instance per request.
 */
package dbx.weltavan.v9.mine.favor.map.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.GpsAPI
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.di.FavoriteApiModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.car.CallCarMapRepo
import dbx.weltavan.v9.car.di.callcarchose.AddressEditorModule
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment
import dbx.weltavan.v9.mine.favor.map.FavorMapInteractor
import dbx.weltavan.v9.mine.favor.map.FavorMapPresenter
import dbx.weltavan.v9.mine.favor.map.FavorMapRouter
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.quotation.view.AddressListBehaviorController

import retrofit2.Retrofit

@Module(includes = [HttpModule::class, CallTaxiDataApiModule::class, AddressEditorModule::class, FavoriteApiModule::class, LandmarksApiModule::class])
class FavorMapModule {

    /**
     * Creates a Retrofit proxy for GpsAPI from the Retrofit instance available in the graph.
     */
    @Provides
    fun api(retrofit: Retrofit): GpsAPI = retrofit.create(GpsAPI::class.java)

    @Provides
    fun repository(api: GpsAPI): CallCarMapRepo = CallCarMapRepo(api)

    /**
     * The fragment comes from the component builder's bound instance.
     */
    @Provides
    fun router(fragment: FavorMapFragment) = FavorMapRouter(fragment)

    @Provides
    fun interactor(
        repo: CallCarMapRepo,
        favoriteMapApiHelper: FavoriteApiContract,
        landmarkApiHelper: LandmarksApiContract
    ) = FavorMapInteractor(repo, favoriteMapApiHelper, landmarkApiHelper)

    /**
     * The Context is not provided here and must come from elsewhere in the graph.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: FavorMapInteractor,
        router: FavorMapRouter
    ) = FavorMapPresenter(provideContext, interactor, router)

    /**
     * ActivityScope keeps one instance per component instance.
     */
    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    /**
     * Unscoped, so each injection point receives a fresh controller.
     */
    @Provides
    fun addressListBehaviorController() = AddressListBehaviorController()

    @Provides
    fun permissionDialog() = PermissionDialog()
}
