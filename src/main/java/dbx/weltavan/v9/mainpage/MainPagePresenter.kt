/*
 * Coordinates the main screen. When the view is created, it checks card expiry and JapanCallCar
 * availability; for each intent, it shows push messages, routes deep links or sub-page extras to
 * fragments, and schedules announcements; on resume, it opens any pending redirect page. On a
 * first install, install-referrer data is turned into a deep link that waits on a shared result
 * aggregator before redirecting. In-app update prompts go through an InAppUpdateUtil built in
 * setInAppUpdate and are suppressed for a declined version. Trip state arrives through
 * receiveVehicleObjList and decides whether an expired card may be unbound.
 */
package dbx.weltavan.v9.mainpage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import dbx.weltavan.v9.analytics.bebit.setBebitEventForLineIdBind
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDeeplinkUtm
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationClicked
import dbx.weltavan.v9.base.manager.ApiResultAggregatorManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.util.ApiResultAggregator
import dbx.weltavan.v9.base.util.InAppUpdateUtil
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.chat.notification.ChatNotificationContract
import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.mine.my.MineActionType
import dbx.weltavan.v9.notification.dialog.pushmsg.IPushMessageViewPresenter
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.model.NotificationActionType
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * These are string keys for intent extras; handleIntentDeepLinkFlow reads the same key strings as
 * literals.
 */
const val INTENT_TO_IS_APP_OPEN = "INTENT_TO_IS_APP_OPEN"
const val INTENT_TO_PAGE = "INTENT_TO_PAGE"
const val INTENT_TO_SUB_EX_TAXI_TYPE = "INTENT_TO_SUB_EX_TAXI_TYPE"
const val INTENT_TO_SUB_PAGE = "INTENT_TO_SUB_PAGE"

class MainPagePresenter(
    private val router: MainPageContract.Router,
    private val pushMessageViewPresenter: IPushMessageViewPresenter,
    private val chatNotificationPresenter: ChatNotificationContract.Presenter,
    private val interactor: MainPageContract.Interactor
) : MainPageContract.Presenter {
    /**
     * Main-looper handler used to delay the announcement dialog.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var view: MainPageContract.View? = null
    /**
     * Stays null until setInAppUpdate receives a non-null context; before then, every update call
     * is a no-op.
     */
    private var updateUtil: InAppUpdateUtil? = null
    /**
     * Assigned only in setInstallReferrerRedirectPage and read inside that method's listener.
     */
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Updated from each vehicle list and read only by startUnBindExpiredCard.
     */
    private var isOnTrip = false

    override fun bindView(view: MainPageContract.View) {
        this.view = view
    }

    override fun bindChatView(view: ChatNotificationContract.View) {
        chatNotificationPresenter.bindView(view)
    }

    override fun unbindView() {
        view = null
    }

    /**
     * Loads the page first, then starts the card-expiry and JapanCallCar checks, whose callbacks
     * may open dialogs, and finally starts chat notifications.
     */
    override fun onViewCreated() {
        view?.loadPage()
        checkDefaultCardIsExpired()
        checkIsInJapanCallCarArea()
        chatNotificationPresenter.onViewCreated()
    }

    override fun setInAppUpdate(
        context: Context?,
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        onUserAcceptUpdate: () -> Unit,
        onUserRejectUpdate: () -> Unit,
        onDownloaded: (() -> Unit) -> Unit
    ) {
        // A null context leaves any earlier helper in place.
        context?.let {
            updateUtil = InAppUpdateUtil(
                it,
                launcher,
                0,
                onUserAcceptUpdate,
                onUserRejectUpdate,
                onDownloaded
            )
        }
    }

    /**
     * A new callback is built on each call, and the lambda reads updateUtil only when a result
     * arrives, so a helper set later is still used.
     */
    override fun provideUpdateResultHandler() = ActivityResultCallback<ActivityResult> { result ->
        // handle callback
        updateUtil?.handleActivityResult(result.resultCode)
    }

    override fun inAppCheckAndUpdate(shouldUpdate: Boolean, recommendVersion: String?) {
        // A null stored version equal to a null recommendVersion also skips the check. For
        // example, a stored declined version equal to the recommended one suppresses the prompt,
        // while a newer recommendation does not.
        if (interactor.getDeclinedVersion() == recommendVersion) return
        // 觸發 In-app Update 流程
        updateUtil?.checkAndStartUpdate(shouldUpdate)
    }

    override fun setDeclineVersion(recommendVersion: String) {
        interactor.setDeclinedVersion(recommendVersion)
    }

    override fun setInstallReferrerRedirectPage(ctx: Context?) {
        if (ctx == null) return
        // A missing preference counts as a first install, so the referrer is queried on each
        // launch until a successful connection stores false.
        val isFirstInstall = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.INSTALL_REFERRER_FIRST_INSTALL
        ) ?: true

        if (!isFirstInstall) return

        referrerClient = InstallReferrerClient.newBuilder(ctx).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        try {
                            val response = referrerClient.installReferrer
                            val referrerUrl = response.installReferrer ?: ""
                            if (referrerUrl.isNotBlank()) {
                                val query = URLDecoder.decode(referrerUrl, "UTF-8")
                                val uri = Uri.Builder().encodedQuery(query).build()
                                val deeplink = uri?.getQueryParameter("utm_content")
                                if (!deeplink.isNullOrEmpty()) {
                                    setFirstInstallFromDeepLink(deeplink)
                                }
                            }
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        } finally {
                            // Runs even after a caught exception, so a successful connection marks
                            // the first install as handled whether or not a deep link was found.
                            PreferenceDataStoreManager.putValue(
                                PreferenceDataStoreKey.INSTALL_REFERRER_FIRST_INSTALL,
                                false
                            )
                            referrerClient.endConnection()
                        }
                    }
                    // Neither failure code stores the flag, which leaves a later launch free to
                    // try again.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app.
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection couldn't be established.
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    override fun cleanInAppUtil() {
        updateUtil?.cleanUp()
    }

    /**
     * The dialog appears only when the API reports the default card as expired, and confirming it
     * starts the unbind flow.
     */
    private fun checkDefaultCardIsExpired() {
        interactor.checkDefaultCardIsExpired { isExpired ->
            if (isExpired) {
                router.showCardExpiredDialog {
                    startUnBindExpiredCard()
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher, so the router call happens on the UI thread.
     */
    fun setFirstInstallFromDeepLink(deeplinkString: String) {
        /**
         * 等待深層連結相關 API 結果，取得生活資訊且無任務時才開啟深層連結
         */
        CoroutineScope(Dispatchers.Main).launch {
            // A missing aggregator makes resultMap null. A null flag fails the check the same way
            // a wrong value does, so nothing opens, and the aggregator is removed once the wait
            // returns.
            val aggregator = (ApiResultAggregatorManager.aggregatorMap["api_result_aggregator_for_deep_link"] as? ApiResultAggregator<Boolean>)

            // awaitAllResults 回傳所有 API 結果
            val resultMap = aggregator?.awaitAllResults()
            val isGetLifeInfo = resultMap?.get("is_get_life_info") as Boolean?
            val isTaskAccept = resultMap?.get("is_there_task") as Boolean?

            if (isGetLifeInfo == true && isTaskAccept == false){
                router.handleDeepLinkRedirectToPage(deeplinkString)
            }
            ApiResultAggregatorManager.removeAggregator("api_result_aggregator_for_deep_link")
        }
    }

    private fun startUnBindExpiredCard() {
        //行程中且有效卡片數量未超過上限時，不可解除綁定
        if (isOnTrip) {

            // For example, on a trip with a valid card count at or below
            // MAX_WR_TASK_CREDIT_CARD_COUNT, the popup is shown and nothing is deleted; above that
            // count, unbinding proceeds just as it does when not on a trip.
            if (ValidCreditCardDataSingleton.getValidCardCount() <= ValidCreditCardDataSingleton.MAX_WR_TASK_CREDIT_CARD_COUNT) {
                router.showUnBindPopUpOnTrip()
                return
            }
        }

        // Both callbacks clear the loading view; on success, the user is sent on to add a new
        // payment method.
        view?.setLoadingView(true)
        interactor.unbindExpiredDefaultCard({
            view?.setLoadingView(false)
            router.launchAddPaymentPage()
        }, { error ->
            view?.setLoadingView(false)
            router.showErrorMsgUI(error)
        })
    }

    private fun checkIsInJapanCallCarArea() {
        interactor.postServiceType { result ->
            var isInJapanCallCarArea = false

            // Any entry with either JapanCallCar service code sets the flag. A null list or no
            // match stores false, which overwrites an earlier true.
            result.data?.let { list ->
                for (obj in list) {
                    if (obj.srvTypeCode == OrderInfoSvcType.JpBooking.value || obj.srvTypeCode == OrderInfoSvcType.JpNow.value) {
                        isInJapanCallCarArea = true
                    }
                }
            }
            interactor.setIsInJapanCallCarArea(isInJapanCallCarArea)

            if (isInJapanCallCarArea) {
                // Only the onConfirm callback is supplied, so close and edit use the router's
                // defaults.
                router.showJapanCallCarDialog({
                    openJapanCallCarPage()
                })
            }
        }

    }

    override fun openJapanCallCarPage() {
        router.openJapanCallCarMapPage()
    }

    override fun handleIntent(intent: Intent?, isClickNotificationEvent: Boolean) {
        val messageEvent = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("messageEvent", MessageEvent::class.java)
            } else {
                it.getSerializableExtra("messageEvent") as? MessageEvent
            }
        }

        // Shows the push message first, then routes the deep link, then checks for an
        // announcement, all from the same intent. With a null intent, only the router's deep-link
        // call and a reset of the notification count still happen.
        setPushMessageUi(messageEvent, isClickNotificationEvent)

        handleIntentDeepLinkFlow(intent)

        checkToShowAnnounceDialog(intent)
    }

    fun handleIntentDeepLinkFlow(intent: Intent?) {
        // target is either a page type resolved from the deep-link host or the serializable
        // INTENT_TO_SUB_PAGE extra. The when below matches payment types by equality and the
        // action enums by type.
        var target: Any? = null

        //是否為DeepLink(my55688://)
        var isFromDeepLink = intent?.data?.scheme == "my55688"
        if (isFromDeepLink) {
            // For a my55688 link, only the host is passed to getPageType; intents with any other
            // scheme or no data use the extra instead.
            target = NotificationActionType.getPageType(intent?.data?.host)
        } else {
            //查看是否需要轉址
            target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("INTENT_TO_SUB_PAGE", Serializable::class.java)
            } else {
                //Retrieves the Serializable mapping associated with the given key
                intent?.getSerializableExtra("INTENT_TO_SUB_PAGE")
            } as? Serializable
        }

        // When nothing matches, the INTENT_TO_PAGE int extra selects the page, with -1 as the
        // default that means the extra is absent.
        when (target) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                view?.switchToCreditCardPaymentFragment()
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                view?.switchToBusinessPaymentFragment()
            }
            is MineActionType -> {
                view?.switchToMyV9Fragment(target)
            }
            is HomeServiceActionType -> {
                view?.switchToHomeServiceFragment(target, isFromDeepLink)
            }
            is NotificationActionType -> {
                when (target) {

                    // Among the notification action types, only FIND_EXPERT switches a fragment
                    // here; the rest do nothing.
                    NotificationActionType.FIND_EXPERT -> {
                        view?.switchToLifeHouseFragment()
                    }

                    else -> Unit
                }
            }
            else -> {
                /**
                 * 用來執行MainPageContract.View.selectPage()
                 */
                intent?.getIntExtra("INTENT_TO_PAGE", -1)
                    ?.let { if (it != -1) view?.selectPage(it) }
            }
        }

        //發送mixpanel事件
        handleSetMixpanelEventForDeeplinkUtm(intent, isFromDeepLink)

        //發送BeBit的深連結綁定事件
        setBebitEventForLineIdBindFlow(intent)

        // Called for every intent, including null, whatever the when above chose.
        router.launchDeepLinkPage(intent)
    }

    private fun setBebitEventForLineIdBindFlow(intent: Intent?) {
        val data = intent?.data
        val query = data?.query

        val targetQueryName = "omniclid"

        // Proceeds only when the URI has a non-blank query that contains the omniclid parameter.
        if (data == null || !data.queryParameterNames.contains(targetQueryName) || query.isNullOrBlank()) return

        // Parameter t is removed before the query is sent in the analytics event.
        val removeTokenString = filteredQueryParameter(data, setOf("t"))

        val shareUrl = "https://?$removeTokenString"
        setBebitEventForLineIdBind(shareUrl)
    }

    override fun handleChatMessageEventFromIntent(
        intent: Intent?,
        savedInstanceState: Bundle?
    ) {
        chatNotificationPresenter.setMessageEvent(intent, savedInstanceState)
    }

    override fun handleRedirectPage() {
        val redirectPage = interactor.getActionPage()
        if (!redirectPage.isNullOrEmpty()) {
            interactor.clearActionPage()
            view?.redirectPage(redirectPage)
        }
    }

    private fun checkToShowAnnounceDialog(intent: Intent?) {
        val announcementDataObj = intent?.let {
            // The extra key is the simple class name of AnnouncementDataObj.
            val key = AnnouncementDataObj::class.java.simpleName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(key, AnnouncementDataObj::class.java)
            } else {
                it.getSerializableExtra(key) as? AnnouncementDataObj
            }
        }

        val announcementInfo = announcementDataObj?.announcementInfo

        // Both branches store a count, so every handled intent resets it, and a missing
        // unreadCount becomes 0. The dialog is posted to the main looper to show after 800 ms.
        if (announcementInfo != null && announcementDataObj != null) {
            val unreadCount = announcementDataObj.unreadCount
            interactor.saveNotificationCount(unreadCount ?: 0)
            uiHandler.postDelayed({ router.showAnnouncement(announcementDataObj) }, 800L)
        } else {
            interactor.saveNotificationCount(0)
        }
    }

    override fun onDestroy() {
        unbindView()
        router.unregister()
        chatNotificationPresenter.onDestroyView()
        // Also drops the deep-link aggregator, whether or not the install-referrer coroutine has
        // finished with it.
        ApiResultAggregatorManager.removeAggregator("api_result_aggregator_for_deep_link")
    }

    fun handleIntentQueryDataForBebitLineBingEvent(intent: Intent?) {
        val data = intent?.data
        val query = data?.query

        val targetQueryName = "omniclid"

        if (data == null || !data.queryParameterNames.contains(targetQueryName) || query.isNullOrBlank()) return

        val removeTokenString = filteredQueryParameter(data, setOf("t"))

        val shareUrl = "https://?$removeTokenString"
        setBebitEventForLineIdBind(shareUrl)
    }

    /**
     * Rebuilds the query without the excluded keys and keeps the repeated values for each key in
     * order; for example, a=1&t=x&a=2 with {t} gives a=1&a=2. The string returned is the decoded
     * query of the rebuilt URI.
     */
    fun filteredQueryParameter(data: Uri, excludedKeys: Set<String>): String? {
        val builder = data.buildUpon().clearQuery()

        for (key in data.queryParameterNames.filterNot { it in excludedKeys }) {
            for (value in data.getQueryParameters(key)) {
                builder.appendQueryParameter(key, value)
            }
        }

        return builder.build().query
    }

    fun handleSetMixpanelEventForDeeplinkUtm(intent: Intent?, isFromDeepLink: Boolean) {
        val deeplinkHostValue = intent?.data?.host
        // Sends the event only for my55688 links that carry utm_source_platform, pairing that
        // value with the host.
        if (deeplinkHostValue != null && isFromDeepLink) {
            intent?.data?.getQueryParameter("utm_source_platform")?.let {
                setMixpanelEventForDeeplinkUtm(deeplinkHostValue, it)
            }
        }
    }

    private fun setPushMessageUi(
        messageEvent: MessageEvent?,
        isClickNotificationEvent: Boolean
    ) {
        // Push messages need the bound view to be a FragmentActivity; any other view, or no view,
        // skips them along with the click event.
        val activity = view as? FragmentActivity ?: return
        // A message with a null or empty srv is ignored.
        if (messageEvent?.srv.isNullOrEmpty().not()) {
            messageEvent?.let {
                pushMessageViewPresenter.showPushMessage(activity, it)
                if (isClickNotificationEvent) {
                    setMixpanelEventForNotificationClicked(
                        it.category,
                        it.title
                    )
                }
            }
        }
    }

    override fun onResume() {
        // Each resume opens the pending action page at most once, because handleRedirectPage
        // clears it before redirecting.
        handleRedirectPage()
    }

    override fun launchScheduleActivity() {
        router.launchScheduleActivity()
    }

    override fun reconnectSocketIO(savedInstanceState: Bundle?) {
        chatNotificationPresenter.reconnectSocketIO(savedInstanceState)
    }

    override fun receiveVehicleObjList(
        vehicleList: java.util.ArrayList<VehicleObj>?
    ) {
        // Trip state is recomputed from every list passed in, even a null one, before the chat
        // presenter receives the same list.
        isOnTrip = RideUtil.checkOnTrip(vehicleList)
        chatNotificationPresenter.receiveVehicleObjList(vehicleList)
    }
}
