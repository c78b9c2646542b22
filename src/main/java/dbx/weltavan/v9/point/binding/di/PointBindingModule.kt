/*
 * Wires the binding screen in dependency order: Retrofit from HttpModule creates the API, the API
 * feeds the repo, the repo feeds the interactor, and the router and interactor feed the presenter.
 * Every provider is @ActivityScope, so within one component all consumers share a single instance
 * of each.
 */
package dbx.weltavan.v9.point.binding.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.PointBindingApi
import dbx.weltavan.v9.point.binding.PointBindingActivity
import dbx.weltavan.v9.point.binding.PointBindingContract
import dbx.weltavan.v9.point.binding.PointBindingInteractor
import dbx.weltavan.v9.point.binding.PointBindingPresenter
import dbx.weltavan.v9.point.binding.PointBindingRouter
import dbx.weltavan.v9.point.binding.data.PointBindingRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class])
class PointBindingModule {

    @ActivityScope
    @Provides
    fun api(retrofit: Retrofit): PointBindingApi {
        return retrofit.create(PointBindingApi::class.java)
    }

    @ActivityScope
    @Provides
    fun repository(api: PointBindingApi): PointBindingRepo {
        return PointBindingRepo(api)
    }

    @ActivityScope
    @Provides
    fun router(activity: PointBindingActivity): PointBindingContract.Router {
        return PointBindingRouter(activity)
    }

    /**
     * This is declared before the interactor provider, which is fine because Dagger resolves
     * providers by type and not by declaration order.
     */
    @ActivityScope
    @Provides
    fun presenter(router: PointBindingContract.Router, interactor: PointBindingInteractor): PointBindingPresenter {
        return PointBindingPresenter(router, interactor)
    }

    @ActivityScope
    @Provides
    fun interactor(repository: PointBindingRepo): PointBindingInteractor {
        return PointBindingInteractor(repository)
    }

}
