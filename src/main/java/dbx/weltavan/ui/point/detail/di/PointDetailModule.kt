/*
 * Builds the point detail object graph in activity scope: Retrofit yields the API, which feeds the
 * repository, then the interactor, which together with the activity-backed router makes up the
 * presenter.
 */
package dbx.weltavan.ui.point.detail.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.ui.point.detail.PointDetailActivity
import dbx.weltavan.ui.point.detail.PointDetailContract
import dbx.weltavan.ui.point.detail.PointDetailInteractor
import dbx.weltavan.ui.point.detail.PointDetailPresenter
import dbx.weltavan.ui.point.detail.PointDetailRouter
import dbx.weltavan.ui.point.detail.api.PointDetailApi
import dbx.weltavan.ui.point.detail.data.PointDetailRepo

import retrofit2.Retrofit

@Module
class PointDetailModule() {

    /**
     * ActivityScope makes each method here return one shared instance per component, so everything
     * injected gets the same API, repository and interactor.
     */
    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): PointDetailApi {
        return retrofit.create<PointDetailApi>(PointDetailApi::class.java)
    }

    @Provides
    @ActivityScope
    fun repository(api: PointDetailApi): PointDetailRepo {
        return PointDetailRepo(api)
    }

    /**
     * The activity comes from the builder's BindsInstance call, so it must be supplied there
     * before build.
     */
    @Provides
    @ActivityScope
    fun router(activity: PointDetailActivity): PointDetailContract.Router {
        return PointDetailRouter(activity)
    }

    @Provides
    @ActivityScope
    fun presenter(
        router: PointDetailContract.Router,
        interactor: PointDetailInteractor
    ): PointDetailPresenter {
        return PointDetailPresenter(router, interactor)
    }

    @Provides
    @ActivityScope
    fun interactor(repository: PointDetailRepo): PointDetailInteractor {
        return PointDetailInteractor(repository)
    }
}
