/*
 * Wires the ride option chain: Retrofit builds RideOptionApi, which feeds RideOptionRepo, then
 * RideOptionInteractor together with CommonBean, then RideOptionPresenter. The router is built
 * from the fragment. Every provider is ActivityScope, so each object is created once per
 * component.
 */
package dbx.weltavan.v9.ride_settings.ride_option.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.RideOptionApi
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionContract
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionInteractor
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionPresenter
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionRouter
import dbx.weltavan.v9.ride_settings.ride_option.data.RideOptionRepo
import retrofit2.Retrofit

@Module(includes = [HttpModule::class])
class RideOptionModule {
    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): RideOptionApi = retrofit.create(RideOptionApi::class.java)

    @Provides
    @ActivityScope
    fun repository(api: RideOptionApi): RideOptionRepo = RideOptionRepo(api)

    @Provides
    @ActivityScope
    fun router(fragment: RideOptionFragment): RideOptionContract.Router = RideOptionRouter(
        fragment
    )

    @Provides
    @ActivityScope
    fun presenter(router: RideOptionContract.Router, interactor: RideOptionInteractor) = RideOptionPresenter(
        router,
        interactor
    )

    @Provides
    @ActivityScope
    fun interactor(
        repository: RideOptionRepo,
        commonBean: CommonBean
    ) = RideOptionInteractor(
        repository,
        commonBean
    )
}
