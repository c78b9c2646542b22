/*
 * Builds the point detail screen's activity-scoped objects in a chain: Retrofit gives
 * PointDetailApi, which feeds PointDetailRepo, then PointDetailInteractor, which joins the router
 * made from the bound activity to form PointDetailPresenter. Each provider is @ActivityScope, so
 * one component hands out a single shared instance of each.
 */
package dbx.weltavan.v9.point.detail.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.PointDetailApi
import dbx.weltavan.v9.point.detail.PointDetailActivity
import dbx.weltavan.v9.point.detail.PointDetailContract
import dbx.weltavan.v9.point.detail.PointDetailInteractor
import dbx.weltavan.v9.point.detail.PointDetailPresenter
import dbx.weltavan.v9.point.detail.PointDetailRouter
import dbx.weltavan.v9.point.detail.data.PointDetailRepo

import retrofit2.Retrofit

/**
 * Including HttpModule puts the Retrofit needed by api() in this graph.
 */
@Module(includes = [HttpModule::class])
class PointDetailModule {

    /**
     * Retrofit.create returns a generated proxy that implements the interface's declared
     * endpoints.
     */
    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit): PointDetailApi = retrofit.create(PointDetailApi::class.java)

    @Provides
    @ActivityScope
    fun repository(api: PointDetailApi): PointDetailRepo = PointDetailRepo(api)

    /**
     * The activity comes from the instance bound in the component builder.
     */
    @Provides
    @ActivityScope
    fun router(activity: PointDetailActivity): PointDetailContract.Router = PointDetailRouter(activity)

    /**
     * Dagger resolves the interactor from the provider below, so declaration order does not
     * matter.
     */
    @Provides
    @ActivityScope
    fun presenter(router: PointDetailContract.Router, interactor: PointDetailInteractor): PointDetailPresenter = PointDetailPresenter(router, interactor)

    @Provides
    @ActivityScope
    fun interactor(repository: PointDetailRepo): PointDetailInteractor = PointDetailInteractor(repository)
}
