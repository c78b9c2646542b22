/*
 * Supplies the point list screen's objects, each annotated with ActivityScope so that one instance
 * is shared per component. Retrofit yields PointListApi, the API feeds PointListRepo, and the repo
 * joins the NCPM and point API helpers to build the interactor. The presenter then combines that
 * interactor with a router made from the activity bound in the component builder.
 */
package dbx.weltavan.v9.point.list.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.PointListApi
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.PointApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.point.list.PointListActivity
import dbx.weltavan.v9.point.list.PointListContract
import dbx.weltavan.v9.point.list.PointListInteractor
import dbx.weltavan.v9.point.list.PointListPresenter
import dbx.weltavan.v9.point.list.PointListRouter
import dbx.weltavan.v9.point.list.data.PointListRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class, NCPMApiModule::class, PointApiModule::class])
class PointListModule {


    @ActivityScope
    @Provides
    fun api(retrofit: Retrofit): PointListApi  {
        // retrofit.create returns a generated implementation of the annotated interface methods,
        // built from this Retrofit's configuration.
        return retrofit.create(PointListApi::class.java)
    }

    @ActivityScope
    @Provides
    fun repository(api: PointListApi): PointListRepo  {
        return PointListRepo(api)
    }

    @ActivityScope
    @Provides
    fun router(activity: PointListActivity): PointListContract.Router  {
        return PointListRouter(activity)
    }

    @ActivityScope
    @Provides
    fun presenter(router: PointListContract.Router, interactor: PointListInteractor): PointListPresenter  {
        return PointListPresenter(router, interactor)
    }

    @ActivityScope
    @Provides
    fun interactor(repository: PointListRepo,
                   ncpmApiHelper: NCPMApiContract,
                   pointApiHelper: PointApiContract
    ): PointListInteractor  {
        return PointListInteractor(repository, ncpmApiHelper, pointApiHelper)
    }
}
