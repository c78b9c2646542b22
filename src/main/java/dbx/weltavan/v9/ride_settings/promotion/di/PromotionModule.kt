/*
 * Supplies the promotion screen's objects under ActivityScope, so one component instance keeps one
 * copy of each. The chain runs from the Retrofit instance provided through HttpModule to
 * PromotionApi, then PromotionRepo, then PromotionInteractor. That interactor and the Router
 * together feed PromotionPresenter.
 */
package dbx.weltavan.v9.ride_settings.promotion.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.PromotionApi
import dbx.weltavan.v9.ride_settings.promotion.PromotionContract
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import dbx.weltavan.v9.ride_settings.promotion.PromotionInteractor
import dbx.weltavan.v9.ride_settings.promotion.PromotionPresenter
import dbx.weltavan.v9.ride_settings.promotion.PromotionRouter
import dbx.weltavan.v9.ride_settings.promotion.data.PromotionRepo

import retrofit2.Retrofit

@Module( includes = [HttpModule::class])
class PromotionModule {

    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): PromotionApi {
        return retrofit.create(PromotionApi::class.java)
    }

    @Provides
    @ActivityScope
    fun repository(api: PromotionApi): PromotionRepo {
        return PromotionRepo(api)
    }

    @Provides
    @ActivityScope
    fun router(fragment: PromotionFragment): PromotionContract.Router {
        return PromotionRouter(fragment)
    }

    @Provides
    @ActivityScope
    fun presenter(router: PromotionContract.Router, interactor: PromotionInteractor): PromotionPresenter {
        return PromotionPresenter(router, interactor)
    }

    @Provides
    @ActivityScope
    fun interactor(repository: PromotionRepo): PromotionInteractor {
        return PromotionInteractor(repository)
    }
}
