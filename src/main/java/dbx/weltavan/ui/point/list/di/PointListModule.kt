/*
 * Builds the screen's object chain: the app component's Retrofit yields the API, the API feeds the
 * repository, the repository feeds the interactor, and the interactor plus the router feed the
 * presenter.
 */
package dbx.weltavan.ui.point.list.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.ui.point.list.PointListActivity
import dbx.weltavan.ui.point.list.PointListContract
import dbx.weltavan.ui.point.list.PointListInteractor
import dbx.weltavan.ui.point.list.PointListPresenter
import dbx.weltavan.ui.point.list.PointListRouter
import dbx.weltavan.ui.point.list.api.PointListApi
import dbx.weltavan.ui.point.list.data.PointListRepo
import retrofit2.Retrofit

@Module
class PointListModule {

    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): PointListApi = retrofit.create(PointListApi::class.java)

    @Provides
    @ActivityScope
    fun repository(api: PointListApi): PointListRepo = PointListRepo(api)

    @Provides
    @ActivityScope
    fun router(activity: PointListActivity): PointListContract.Router = PointListRouter(activity)

    @Provides
    @ActivityScope
    fun presenter(router: PointListContract.Router, interactor: PointListInteractor): PointListPresenter =
        PointListPresenter(router, interactor)

    @Provides
    @ActivityScope
    fun interactor(repository: PointListRepo): PointListInteractor = PointListInteractor(repository)

}
