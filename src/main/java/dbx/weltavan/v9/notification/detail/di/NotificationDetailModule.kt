/*
 * Dagger module that wires the notification detail screen. The router is built from the fragment
 * and a CTA intent. The interactor is built from the context, the push-list prefs helper and the
 * announcement API. The presenter combines context, interactor and router. HttpModule and
 * AnnouncementApiModule are included alongside this module. Providers marked ActivityScope give
 * one shared instance per component, while the unscoped ones create a new object each time they
 * are requested.
 */
package dbx.weltavan.v9.notification.detail.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.AnnouncementApiModule
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.notification.detail.NotificationDetailContract
import dbx.weltavan.v9.notification.detail.NotificationDetailFragment
import dbx.weltavan.v9.notification.detail.NotificationDetailInteractor
import dbx.weltavan.v9.notification.detail.NotificationDetailPresenter
import dbx.weltavan.v9.notification.detail.NotificationDetailRouter
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent
import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelper
import dbx.weltavan.v9.notification.prefs.InsiderListPrefsHelperImpl
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelperImpl

@Module(includes = [HttpModule::class, AnnouncementApiModule::class])
class NotificationDetailModule {

  @Provides
  @ActivityScope
  fun router(fragment: NotificationDetailFragment,
             notificationCTAIntent: NotificationCTAIntent
  ): NotificationDetailContract.Router {
    return NotificationDetailRouter(fragment, notificationCTAIntent)
  }

  /**
   * Takes its arguments as context, router, interactor but passes them to the constructor as
   * context, interactor, router.
   */
  @Provides
  @ActivityScope
  fun presenter(
      provideContext: Context,
      router: NotificationDetailContract.Router,
      interactor: NotificationDetailInteractor
  ): NotificationDetailPresenter {
    return NotificationDetailPresenter(
        provideContext,
        interactor,
        router
    )
  }

  @Provides
  @ActivityScope
  fun pushListPrefsHelper(): PushListPrefsHelper {
    return PushListPrefsHelperImpl()
  }

  @Provides
  @ActivityScope
  fun insiderListPrefsHelper(): InsiderListPrefsHelper = InsiderListPrefsHelperImpl()

  /**
   * The interactor gets the push-list prefs helper, but it does not get the insider-list one.
   */
  @Provides
  @ActivityScope
  fun interactor(context: Context,
                 pushListPrefsHelper: PushListPrefsHelper,
                 announceHelper: AnnouncementApiContract
  ): NotificationDetailInteractor {
    return NotificationDetailInteractor(
        appContext = context,
        pushListPrefsHelper = pushListPrefsHelper,
        announceHelper = announceHelper
    )
  }

  /**
   * Unscoped, so every injection point receives its own toast instance.
   */
  @Provides
  fun offlineToast(): WeltaVanV9Toast {
    return WeltaVanV9Toast()
  }

  @Provides
  fun appIntent(): AppActionIntent {
    return AppActionIntent()
  }

  @Provides
  fun alertDialogBuilder(): AlertDialogBuilder {
    return AlertDialogBuilder()
  }

  /**
   * Unscoped, but its only consumer here is the scoped router, so it is built once per component
   * along with a fresh app intent and toast.
   */
  @Provides
  fun notificationCTAIntent(appIntent: AppActionIntent,
                            offlineToast: WeltaVanV9Toast
  ): NotificationCTAIntent {
    return NotificationCTAIntent(
        appIntent,
        offlineToast
    )
  }
}
