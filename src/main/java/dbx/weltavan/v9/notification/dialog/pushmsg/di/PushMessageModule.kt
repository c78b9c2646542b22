/*
 * Dagger module for the push-message dialog: the presenter is built from an AppActionIntent and a
 * NotificationCTAIntent, and the CTA intent is built from that same AppActionIntent plus a toast.
 * AppActionIntent and the presenter are activity-scoped, so within one activity scope every
 * NotificationCTAIntent and the presenter share a single AppActionIntent. The toast, CTA and
 * location-share intents are unscoped and created anew on each request.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule
import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.notification.dialog.pushmsg.PushMessageViewPresenter
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.intent.FriendShareLocationIntent
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent

@Module(
    includes = [
        HttpModule::class,
        CustPortraitApiModule::class,
        AnnouncementApiModule::class
    ]
)
class PushMessageModule {

    @Provides
    @ActivityScope
    fun appActionIntent() = AppActionIntent()

    @Provides
    @ActivityScope
    fun pushMessagePresenter(
        appActionIntent: AppActionIntent,
        notificationCTAIntent: NotificationCTAIntent
    ): PushMessageViewPresenter {
        return PushMessageViewPresenter(appActionIntent, notificationCTAIntent)
    }

    /**
     * Unscoped, so each NotificationCTAIntent gets its own toast instance.
     */
    @Provides
    fun offlineToast(): WeltaVanV9Toast = WeltaVanV9Toast()

    @Provides
    fun notificationCTAIntent(
        appIntent: AppActionIntent,
        offlineToast: WeltaVanV9Toast
    ): NotificationCTAIntent = NotificationCTAIntent(appIntent, offlineToast)

    /**
     * Both API contracts must be bindable elsewhere in the graph for this provider to compile.
     */
    @Provides
    fun friendShareLocationIntent(
        custFriendApiHelper: CustFriendApiContract,
        custPortraitApiHelper: CustPortraitApiContract
    ): FriendShareLocationIntent = FriendShareLocationIntent(custFriendApiHelper, custPortraitApiHelper)

}
