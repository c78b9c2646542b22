/*
 * Supplies the screen's scoped objects: a Retrofit-backed MoreCarApi, a router built around the
 * injected fragment, and a presenter that depends on that router. HttpModule is included so its
 * bindings are available inside this graph. ActivityScope keeps a single instance of each per
 * component.
 */
package dbx.weltavan.v9.ride_settings.more_car.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.ride_settings.more_car.MoreCarContract
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment
import dbx.weltavan.v9.ride_settings.more_car.MoreCarPresenter
import dbx.weltavan.v9.ride_settings.more_car.MoreCarRouter
import dbx.weltavan.v9.ride_settings.more_car.api.MoreCarApi
import retrofit2.Retrofit
import retrofit2.create

@Module(includes = [HttpModule::class])
class MoreCarModule {

    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): MoreCarApi {
        // The reified create() extension takes the service type from the declared return type,
        // MoreCarApi.
        return retrofit.create()
    }

    @Provides
    @ActivityScope
    fun router(fragment: MoreCarFragment): MoreCarContract.Router {
        // The fragment comes from the @BindsInstance setter on MoreCarComponent.Builder.
        return MoreCarRouter(fragment)
    }

    @Provides
    @ActivityScope
    fun presenter(router: MoreCarContract.Router): MoreCarPresenter {
        return MoreCarPresenter(router)
    }
}
