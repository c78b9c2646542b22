/*
 * Declares the four roles that make up the main page. The Router covers navigation and dialogs,
 * the Presenter receives host lifecycle and intent calls, the Interactor wraps shared state, API
 * helpers and stored preferences, and the View switches fragments and pages. The presenter is
 * built with a Router and an Interactor, gets its View through bindView, and drops that View again
 * in unbindView.
 */
package dbx.weltavan.v9.mainpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.chat.notification.ChatNotificationContract
import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.mine.my.MineActionType

interface MainPageContract {
    interface Router {
        fun launchScheduleActivity()
        fun launchDeepLinkPage(intent: Intent?)
        fun launchAddPaymentPage()

        // go to JapanCallCar Page
        fun openJapanCallCarMapPage()
        /**
         * All three callbacks default to no-ops; the presenter passes only the first one, by
         * position, so only confirming opens the JapanCallCar map page.
         */
        fun showJapanCallCarDialog(
            onConfirm: () -> Unit = { },
            onClose: () -> Unit = { },
            onEdit: () -> Unit = { }
        )

        fun showErrorMsgUI(errorMsg: String)
        fun showAnnouncement(announcementDataObj: AnnouncementDataObj)
        fun showUnBindPopUpOnTrip()

        /**
         * The presenter passes a callback that starts unbinding the expired default card.
         */
        fun showCardExpiredDialog(confirmCallback: () -> Unit)

        fun handleDeepLinkRedirectToPage(deeplinkString: String)
        fun unregister()
    }

    interface Presenter {
        fun onViewCreated()
        fun onResume()
        fun onDestroy()
        /**
         * The presenter keeps the bound View nullable, so View calls made before bindView or after
         * unbindView are dropped.
         */
        fun bindView(view: View)
        fun unbindView()
        fun bindChatView(view: ChatNotificationContract.View)
        fun receiveVehicleObjList(vehicleList: ArrayList<VehicleObj>?)
        fun launchScheduleActivity()
        /**
         * isClickNotificationEvent only decides whether a notification-click analytics event is
         * sent along with showing the push message.
         */
        fun handleIntent(intent: Intent?, isClickNotificationEvent: Boolean = false)

        // go to JapanCallCar Page
        fun openJapanCallCarPage()
        fun setInstallReferrerRedirectPage(ctx: Context?)
        fun handleRedirectPage()

        fun setDeclineVersion(recommendVersion: String)

        fun reconnectSocketIO(savedInstanceState: Bundle?)
        fun handleChatMessageEventFromIntent(intent: Intent?, savedInstanceState: Bundle?)
        /**
         * When the context is null, no update helper is created and later update calls do nothing.
         */
        fun setInAppUpdate(
            context: Context?,
            launcher: ActivityResultLauncher<IntentSenderRequest>,
            onUserAcceptUpdate: () -> Unit,
            onUserRejectUpdate : () -> Unit,
            onDownloaded : ((() -> Unit)) -> Unit,
        )

        fun provideUpdateResultHandler(): ActivityResultCallback<ActivityResult>

        fun cleanInAppUtil()
        /**
         * Skipped when recommendVersion equals the version stored through setDeclineVersion.
         */
        fun inAppCheckAndUpdate(shouldUpdate : Boolean, recommendVersion : String?)

    }

    /**
     * Callbacks carry the API results back to the presenter, while the getters and setters read
     * and write shared state.
     */
    interface Interactor {
        fun checkDefaultCardIsExpired(isCardExpiredCallBack: (Boolean) -> Unit)
        fun saveNotificationCount(notificationUnReadCount: Int)
        fun getNotificationUnReadCount(): Int
        fun postServiceType(onSuccess: (FetchServiceTypeResult) -> Unit)
        fun setIsInJapanCallCarArea(isInJapanCallCarArea: Boolean)
        fun getIsInJapanCallCarArea(): Boolean

        fun unbindExpiredDefaultCard(onSuccess: () -> Unit, onError: (String) -> Unit)

        fun getActionPage() : String?
        fun clearActionPage()

        fun getDeclinedVersion() : String?
        fun setDeclinedVersion(version : String)
    }

    interface View {
        /**
         * pageId comes from the INTENT_TO_PAGE extra and is never -1, because -1 marks that extra
         * as absent.
         */
        fun selectPage(pageId: Int)
        fun redirectPage(page: String)

        fun goToRidingCar(data: Intent?)
        fun goToMultiTask(data: Intent?)

        fun setLoadingView(isShow: Boolean)

        fun switchToMyV9Fragment(subPageType: MineActionType)
        /**
         * isFromDeepLink is true only when the intent arrived through the my55688 scheme.
         */
        fun switchToHomeServiceFragment(pageType: HomeServiceActionType, isFromDeepLink: Boolean = false)
        fun switchToCreditCardPaymentFragment()
        fun switchToBusinessPaymentFragment()
        fun switchToJapanCallCarMap()
        fun switchToLifeHouseFragment()
        fun setCallCarHomePage()

        fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun loadPage()
    }
}
