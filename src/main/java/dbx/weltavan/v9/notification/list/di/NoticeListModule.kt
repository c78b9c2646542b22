/*
 * Dagger module for the notice list screen that builds a fragment-backed router, a prefs-backed
 * interactor, and a presenter that combines both with a Context taken from outside the module. All
 * providers are activity-scoped, so each component has one instance of each.
 */
package dbx.weltavan.v9.notification.list.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.notification.list.NoticeListContract
import dbx.weltavan.v9.notification.list.NoticeListFragment
import dbx.weltavan.v9.notification.list.NoticeListInteractor
import dbx.weltavan.v9.notification.list.NoticeListPresenter
import dbx.weltavan.v9.notification.list.NoticeListRouter
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelperImpl

@Module(
    includes = [
        HttpModule::class
    ]
)
class NoticeListModule() {

    @Provides
    @ActivityScope
    fun router(fragment: NoticeListFragment): NoticeListContract.Router {
        return NoticeListRouter(
            fragment
        )
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: NoticeListContract.Router,
        interactor: NoticeListInteractor
    ): NoticeListPresenter {
        // Arguments go interactor before router here, which follows NoticeListPresenter's
        // constructor and not the order used by the announcement presenter.
        return NoticeListPresenter(
            provideContext,
            interactor,
            router
        )
    }

    @Provides
    @ActivityScope
    fun interactor(
        pushListPrefsHelper: PushListPrefsHelper
    ): NoticeListInteractor {
        return NoticeListInteractor(
            pushListPrefsHelper
        )
    }

    /**
     * A new prefs helper is made per component, so each component built with this module has its
     * own instance.
     */
    @Provides
    @ActivityScope
    fun pushListPrefsHelper(): PushListPrefsHelper {
        return PushListPrefsHelperImpl()
    }

}
