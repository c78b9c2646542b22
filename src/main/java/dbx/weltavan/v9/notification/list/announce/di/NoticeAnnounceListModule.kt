/*
 * Dagger module that wires the announcement list screen: the fragment and a NotificationCTAIntent
 * feed the router, the router and an interactor feed the presenter, and the interactor wraps the
 * announcement API contract, CommonBean and a push-list prefs helper. Every provider is
 * activity-scoped, so each object is built once per component and shared by everything in that
 * component that depends on it.
 */
package dbx.weltavan.v9.notification.list.announce.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListContract
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListFragment
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListInteractor
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListPresenter
import dbx.weltavan.v9.notification.list.announce.NoticeAnnounceListRouter
import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelper
import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelperImpl
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelperImpl

@Module(
    includes = [
        HttpModule::class,
        AnnouncementApiModule::class,
    ]
)
class NoticeAnnounceListModule {

    /**activity scope*/

    @Provides
    @ActivityScope
    fun notificationCTAIntent(
        appActionIntent: AppActionIntent,
        toast: WeltaVanV9Toast,
    ): NotificationCTAIntent {
        // The CTA intent is built from the scoped AppActionIntent and toast provided below, so any
        // other consumer in this component gets those same instances.
        return NotificationCTAIntent(
            appActionIntent,
            toast
        )
    }


    @Provides
    @ActivityScope
    fun router(
        fragment: NoticeAnnounceListFragment,
        notificationCTAIntent: NotificationCTAIntent
    ): NoticeAnnounceListContract.Router {
        return NoticeAnnounceListRouter(fragment, notificationCTAIntent)
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: NoticeAnnounceListContract.Router,
        interactor: NoticeAnnounceListInteractor
    ): NoticeAnnounceListPresenter {
        // Context is not provided by this module, so Dagger must find it in an included module or
        // in MainComponent, or the graph fails to compile.
        return NoticeAnnounceListPresenter(
            provideContext,
            router,
            interactor
        )
    }

    @Provides
    @ActivityScope
    fun appActionIntent(): AppActionIntent {
        return AppActionIntent()
    }

    @Provides
    @ActivityScope
    fun offlineToast(): WeltaVanV9Toast {
        // Provided as WeltaVanV9Toast with no qualifier, so every request for that type here
        // receives this one scoped instance.
        return WeltaVanV9Toast()
    }

    @Provides
    @ActivityScope
    fun interactor(
        announceHelper: AnnouncementApiContract,
        commonBean: CommonBean,
        pushListPrefsHelper: PushListPrefsHelper
    ): NoticeAnnounceListInteractor {
        // AnnouncementApiContract and CommonBean also come from outside this module, while the
        // prefs helper is the scoped one provided below.
        return NoticeAnnounceListInteractor(
            announceHelper,
            commonBean,
            pushListPrefsHelper
        )
    }

    /**
     * A new PushListPrefsHelperImpl is made per component, separate from the one NoticeListModule
     * builds for its own component.
     */
    @Provides
    @ActivityScope
    fun pushListPrefsHelper(): PushListPrefsHelper {
        return PushListPrefsHelperImpl()
    }

    @Provides
    @ActivityScope
    fun insiderListPrefsHelper(): InsiderListPrefsHelper = InsiderListPrefsHelperImpl()

}
