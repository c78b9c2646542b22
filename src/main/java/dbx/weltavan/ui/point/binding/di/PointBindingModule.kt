/*
 * Provides the point-binding screen's object graph: the Retrofit API, then the repository, the
 * interactor, the router and the presenter, each built from the one before it. Every provider is
 * @ActivityScope, so one component returns the same instance on every request.
 */
package dbx.weltavan.ui.point.binding.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.app.di.ActivityScope
import dbx.weltavan.ui.point.binding.PointBindingActivity
import dbx.weltavan.ui.point.binding.PointBindingContract
import dbx.weltavan.ui.point.binding.PointBindingInteractor
import dbx.weltavan.ui.point.binding.PointBindingPresenter
import dbx.weltavan.ui.point.binding.PointBindingRouter
import dbx.weltavan.ui.point.binding.api.PointBindingApi
import dbx.weltavan.ui.point.binding.data.PointBindingRepo

import retrofit2.Retrofit

@Module
class PointBindingModule {

    /**
     * Needs a Retrofit instance from the dependent AppComponent, because this module does not
     * provide one.
     */
    @Provides
    @ActivityScope
    fun api(retrofit: Retrofit)=retrofit.create(PointBindingApi::class.java)

    /**
     * Provided under the concrete PointBindingRepo type, so the interactor's constructor asks for
     * that class and not the contract interface.
     */
    @Provides
    @ActivityScope
    fun repository(api: PointBindingApi):PointBindingRepo= PointBindingRepo(api)

    @Provides
    @ActivityScope
    fun router(activity: PointBindingActivity):PointBindingContract.Router= PointBindingRouter(activity)

    /**
     * Builds the presenter from the scoped router and interactor, so it shares them with anything
     * else injected in this component.
     */
    @Provides
    @ActivityScope
    fun presenter(router: PointBindingContract.Router,
                  interactor: PointBindingInteractor):PointBindingPresenter=
        PointBindingPresenter(router, interactor)

    @Provides
    @ActivityScope
    fun interactor(repository: PointBindingRepo):PointBindingInteractor=
        PointBindingInteractor(repository)


}
