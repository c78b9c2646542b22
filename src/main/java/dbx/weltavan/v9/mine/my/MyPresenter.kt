package dbx.weltavan.v9.mine.my

import android.content.Context
import android.os.Build
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForMyAccountManagement
import dbx.weltavan.v9.analytics.logGAEventForMyBookingTask
import dbx.weltavan.v9.analytics.logGAEventForMyCoupon
import dbx.weltavan.v9.analytics.logGAEventForMyCustomerService
import dbx.weltavan.v9.analytics.logGAEventForMyEnterpriseSigning
import dbx.weltavan.v9.analytics.logGAEventForMyFavoritePlace
import dbx.weltavan.v9.analytics.logGAEventForMyHistory
import dbx.weltavan.v9.analytics.logGAEventForMyMemberBenefits
import dbx.weltavan.v9.analytics.logGAEventForMyNotificationCenter
import dbx.weltavan.v9.analytics.logGAEventForMyNotificationSettings
import dbx.weltavan.v9.analytics.logGAEventForMyPaymentSettings
import dbx.weltavan.v9.analytics.logGAEventForMyPointManagement
import dbx.weltavan.v9.analytics.logGAEventForMyPrivacyPolicy
import dbx.weltavan.v9.analytics.logGAEventForMyProfileAvatar
import dbx.weltavan.v9.analytics.logGAEventForMySignOut
import dbx.weltavan.v9.analytics.logGAEventForMySwitchLanguage
import dbx.weltavan.v9.analytics.logGAEventMyForLostAndFound
import dbx.weltavan.v9.analytics.bebit.setBebitEventForInsuranceClicksOnMine
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForMyBusinessClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForMyCouponClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForSinopacCardAreaClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForPointManagementClicked
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceEntryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationListClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuperProfileViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAppSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteAddressViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFeedbackViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLostAndFoundServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForManualViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReservationViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelMembershipUserProperty
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.MemberLevelType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

/**
 * Sits between the account page view, its router and its interactor: each handle method asks the
 * router to open a screen and then fires that screen's analytics events, network work goes through
 * the interactor, and results come back to the view through myView.
 */
class MyPresenter(
    private val appContext: Context,
    private val router: MyContract.Router,
    private val interactor: MyContract.Interactor
) : BasePresenter(appContext), MyContract.Presenter, ShareRouteContractor.Presenter {

    /**
     * Last vertical offset reported by the scroll listener, kept so handleStatusBar can reapply
     * the status bar style without a new scroll event; the initial 0 selects the transparent
     * style.
     */
    private var scrollY = 0
    /**
     * Assigned in onViewCreated and null before then, so handleBannerPage does nothing and the
     * insurance parameters fall back to their defaults until it is set.
     */
    private var commonBean: CommonBean? = null
    /**
     * Member level from the last postMyPage response; it stays 0 until a response carries a
     * non-null currentLevel, and handleUpgradePage passes it to prepareLevelUrl.
     */
    private var vipLevel: Int = 0
    /**
     * Resolved on each access with a safe cast, so it is null whenever getView() returns nothing
     * or a view of another type; every view call uses ?. and is skipped then, which covers async
     * callbacks that arrive after the view is gone.
     */
    private val myView: MyContract.View?
        get() {
            return getView() as? MyContract.View
        }

    /**
     * In this and the following handlers the router call comes first, then the analytics events
     * for that entry.
     */
    override fun handleNotificationPage() {
        router.launchNotificationPage()
        logGAEventForMyNotificationCenter()
        setMixpanelEventForNotificationListClicked()
    }

    override fun handleBusinessPage() {
        router.handleBusinessPage()
        logGAEventForMyEnterpriseSigning()
        setAnalyticsEventForMyBusinessClicked()
    }

    override fun handleSchedulePage() {
        router.launchSchedulePage()
        logGAEventForMyBookingTask()
        setMixpanelEventForReservationViewed()
    }

    override fun handleNoticeSettingPage() {
        router.launchNoticeSettingPage()
        logGAEventForMyNotificationSettings()
        setMixpanelEventForAppSettingViewed()
    }

    /**
     * The token info is read once and captured, so the dialog and the later startLogoutFlow
     * receive the same value.
     */
    override fun handleLogoutFlow() {
        val thirdPartyAppTokenInfo = interactor.thirdPartyAppTokenInfo
        // The block below is handed to showLogoutDialog, which decides when to run it; the logout
        // request only starts from inside it.
        router.showLogoutDialog(thirdPartyAppTokenInfo) {
            myView?.setProgressDialog(true)
            // The progress dialog is hidden on both the success and error paths; a null error
            // message is shown as an empty string.
            interactor.logoutApi(onSuccess = {
                myView?.setProgressDialog(false)
                router.startLogoutFlow(thirdPartyAppTokenInfo)
            }, onError = {
                myView?.setProgressDialog(false)
                myView?.showErrorMsgUI(it ?: "")
            })
        }
        // Outside the dialog block, so the sign-out event is logged as soon as the dialog is
        // requested, whether or not logout goes ahead.
        logGAEventForMySignOut()
    }

    override fun handleUpgradePage() {
        // Uses the level from the last postMyPage response, or 0 if none has arrived yet.
        val url = interactor.prepareLevelUrl(appContext, vipLevel)
        router.launchUpgradePage(url)
        logGAEventForMyMemberBenefits()
    }

    override fun handleHistoryPage() {
        router.launchMyRecordPage()
        logGAEventForMyHistory()
    }

    override fun handleCreditCardSettingPage(isAddPayment: Boolean) {
        router.launchCreditCardSettingPage(isAddPayment)
        logGAEventForMyPaymentSettings()
    }

    override fun handlePointListPage(type: MineActionType) {
        router.launchPointListPage(type)
        // Both point types open the same router call, but only POINT_SETTING logs analytics;
        // POINT_SETTING_SINOPAC_TPOINTS logs nothing.
        if (type == MineActionType.POINT_SETTING) {
            logGAEventForMyPointManagement()
            setAnalyticsEventForPointManagementClicked()
        }
    }

    override fun handleCouponPage() {
        router.launchCouponPage()
        logGAEventForMyCoupon()
        setAnalyticsEventForMyCouponClicked()
    }

    override fun handleFavorPage(isAddFavorite: Boolean) {
        router.launchFavorPage(isAddFavorite)
        logGAEventForMyFavoritePlace()
        setMixpanelEventForFavoriteAddressViewed()
    }

    override fun handleLostPage() {
        router.launchLostPage()
        logGAEventMyForLostAndFound()
        setMixpanelEventForLostAndFoundServiceViewed()
    }

    override fun handleFeedbackPage() {
        router.launchFeedbackPage()
        logGAEventForMyCustomerService()
        setMixpanelEventForFeedbackViewed()
    }

    override fun handleSharePage() {
        router.launchSharePage()
    }

    override fun handleProfilePage(source: Int, isUpdatePwd: Boolean) {
        router.launchProfilePage(isUpdatePwd)
        // Source 0 logs the avatar event and 1 the account management event; any other value opens
        // the page without logging.
        when(source) {
            0 -> logGAEventForMyProfileAvatar()
            1 -> logGAEventForMyAccountManagement()
        }
    }

    override fun handleGuidePage() {
        router.launchGuidePage()
        setMixpanelEventForManualViewed()
    }

    override fun handlePrivacyPage() {
        router.launchPrivacyPage()
        logGAEventForMyPrivacyPolicy()
        setMixpanelEventForPrivacyPolicyClicked()
    }

    override fun handleLanguage() {
        router.launchLanguagePage()
        logGAEventForMySwitchLanguage()
    }

    override fun handleBannerPage() {
        // The URL is trimmed first, so a missing, empty or whitespace-only URL such as "  " skips
        // both the analytics event and the dialog.
        commonBean?.inAppWebUrls?.sinoPacBankWebUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { webUrl ->
            setAnalyticsEventForSinopacCardAreaClicked()
            router.showBannerWebViewDialog(webUrl)
        }
    }

    override fun handleJapanCallCarPage() {
        // The flag is stored on the interactor before the page is launched, so it is already set
        // when that page opens.
        interactor.setIsFromMyToJapanCallCarPage(true)
        router.launchJapanCallCarPage()
    }

    /**
     * Analytics fire first, then a spinner covers the credit card status refresh; the card check
     * runs inside the callback so it reads the refreshed state.
     */
    override fun handleInsuranceAction() {
        setMixpanelEventForInsuranceEntryClicked()
        setBebitEventForInsuranceClicksOnMine()
        myView?.setProgressDialog(true)
        interactor.updateCreditCardStatus {
            myView?.setProgressDialog(false)
            // Reads the singleton only after updateCreditCardStatus has called back, so the result
            // reflects the refresh.
            if (ValidCreditCardDataSingleton.hasCreditCard()) {
                // The web view opens only when the response carries both a url and a signature;
                // otherwise nothing is shown.
                onOpenInsuranceWebViewClicked(
                    onSuccess = { result ->
                        val url = result.data?.url
                        val signature = result.data?.signature
                        val userId = commonBean?.account ?: ""
                        val accountId = commonBean?.customerInfo?.cAliasId.toString()
                        if (url != null && signature != null) {
                            // Sent as POST parameters together with the signed URL; userId falls
                            // back to an empty string when commonBean or its account is null.
                            val params = mapOf(
                                "userId" to userId,
                                "caid" to accountId,
                                "signature" to signature
                            )
                            router.openInsuranceWebView(url = url, postParams = params)
                        }
                    },
                    onError = { errorMessage ->
                    }
                )
            } else {
                myView?.showNoPaymentMethodPopup() // show "No credit card bound" dialog
            }
        }
    }

    override fun onOpenInsuranceWebViewClicked(
        onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Always sends a fresh default BaseRequest and passes the caller's callbacks straight
        // through.
        interactor.getWelcomeUrlWithSignature(
            request = BaseRequest(),
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun setMyMainFuctionsNotificationAmount() {
        val notificationCount = interactor.notificationCount
        // Any non-zero count shows the badge, and the count itself is passed as text: 3 gives
        // (true, "3") and 0 gives (false, "0").
        val hasUnreadNotification = notificationCount != 0
        myView?.setMyMainFunctionsNotificationBadge(hasUnreadNotification, "$notificationCount")
    }

    override fun handleStatusBar() {
        // Applies the same rule as the scroll listener to the stored offset: any positive value
        // gives white, 0 or a negative value gives transparent.
        if (scrollY > 0) {
            myView?.setStatusBarWhite()
        } else {
            myView?.setStatusBarTransparent()
        }

    }

    /**
     * Each scroll event stores the new offset before restyling, so a later handleStatusBar call
     * agrees with the last scroll; over-scroll events are ignored.
     */
    override fun getOnScrollListener(): MyV9ScrollView.OnScrollChangedListener {
        return object : MyV9ScrollView.OnScrollChangedListener{
            override fun onScrollChanged(newY: Int) {
                scrollY = newY
                if (scrollY > 0) {
                    myView?.setStatusBarWhite()
                } else {
                    myView?.setStatusBarTransparent()
                }
            }
            override fun onOverScrolled(clampedY: Boolean) {}
        }
    }

    override fun onResume() {
        // The two badges are set from the interactor's counts right away, and only then is the
        // network request for the page data sent.
        updateBookingCount()
        setMyMainFuctionsNotificationAmount()
        postMyPageApi()
    }

    override fun updateBookingCount() {
        val bookingCount = interactor.bookingCount
        // The badge shows only for a positive count: 2 gives (true, "2") and 0 gives (false, "0").
        val shouldShowBookingBadge = bookingCount > 0
        myView?.setMyServiceBookingBadge(shouldShowBookingBadge, bookingCount.toString())
    }

    override fun onViewCreated(arguments: Bundle?, commonBean: CommonBean) {
        // Runs before commonBean is stored, so on a first call any handler it triggers that reads
        // commonBean right away sees null, and handleUpgradePage sees vipLevel 0.
        handleMinePageSubIntent(arguments)
        this.commonBean = commonBean
        myView?.setJapanCallCarIconVisibility(commonBean.isInJapanCallCarArea)
        updateSinoPacBankBannerVisibility()
    }

    /**
     * Visible when the URL is non-null and not blank, the same condition handleBannerPage checks
     * after trimming.
     */
    private fun updateSinoPacBankBannerVisibility() {
        val sinoPacBankWebUrl = commonBean?.inAppWebUrls?.sinoPacBankWebUrl
        myView?.setSinoPacBankBannerVisibility(!sinoPacBankWebUrl.isNullOrBlank())
    }

    /**
     * Reads ARG_MINE_TYPE with the typed getSerializable overload from Android 13 (TIRAMISU) on
     * and with a safe cast before that; null arguments, a missing key or another type all give
     * null and fall to the empty else branch.
     */
    fun handleMinePageSubIntent(arguments: Bundle?) {
        val type = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "ARG_MINE_TYPE",
                    MineActionType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ARG_MINE_TYPE") as? MineActionType
            }
        }

        // Each type reuses the matching click handler, so deep links log the same analytics as
        // taps; the ADD_ variants pass true to open the add flow.
        when (type) {
            MineActionType.TRIP_HISTORY -> handleHistoryPage()
            MineActionType.PAYMENT_SETTING -> handleCreditCardSettingPage(false)
            MineActionType.ADD_PAYMENT -> handleCreditCardSettingPage(true)
            // The type is passed along so handlePointListPage can tell the two point entries
            // apart.
            MineActionType.POINT_SETTING,
            MineActionType.POINT_SETTING_SINOPAC_TPOINTS -> handlePointListPage(type)
            MineActionType.MY_COUPON -> handleCouponPage()
            MineActionType.FAVORITE -> handleFavorPage(false)
            MineActionType.ADD_FAVORITE -> handleFavorPage(true)
            // Source 1 makes these log the account management event rather than the avatar event.
            MineActionType.ACCOUNT -> handleProfilePage(source = 1)
            MineActionType.UPDATE_PASSWORD -> handleProfilePage(source = 1, isUpdatePwd = true)
            MineActionType.LANGUAGE -> handleLanguage()
            MineActionType.RIGHT -> handleUpgradePage()
            MineActionType.TAXI_UMBRELLA -> handleInsuranceAction()
            else -> {}
        }
    }

    /**
     * Fills the header from the response, keeps the level in vipLevel and updates the Mixpanel
     * membership data; errors go to showErrorMessage.
     */
    private fun postMyPageApi() {
        interactor.postMyPage({ result ->
            result.data?.run {
                myView?.setMemberName(this.name ?: "",this.nameTitle ?: "")
                // remaining rides to the next level: upgrade threshold minus rides taken
                val ridesToNextLevel: Any? = if (this.rideNumber != null && this.upgradeVIPLvTimes != null) {
                    this.rideNumber?.toInt()?.let { rideCount ->
                        this.upgradeVIPLvTimes?.toInt()?.minus(rideCount)
                    }
                } else {
                    ""
                }

                myView?.setLevelViewData(this.currentLevelText ?: "", this.currentLevel ?: 0, this.expirationDate ?: "", "$ridesToNextLevel", this.upgradeVIPLvTimes ?: "")
                // Only a non-null level replaces vipLevel; otherwise the previous value is kept.
                this.currentLevel?.run { vipLevel = this }
                // The super property is set only for non-empty text, while the user property call
                // below receives the text even when it is null or empty.
                this.currentLevelText?.takeIf { it.isNotEmpty() }?.let {
                    MixpanelManager.setSuperProperties("membership", it)
                } //superProperty "membership"
                setMixpanelMembershipUserProperty(this.currentLevelText)
                myView?.setMarquee(this.welcomeText ?: "")
                myView?.setLevelUpDownPopView(this.isupgrade, this.currentLevel, this.upgradeVIPLevel, this.expirationDate, this.upgradeVIPLvTimes, this.remainingRideTimes)
                setMixpanelEventForSuperProfileViewed()
            }
            // Sits outside the run block, so it is evaluated even when data is null; a null or
            // unknown level leaves the avatar unchanged.
            filterVipLVDrawableId(result.data?.currentLevel)?.let {
                myView?.setLevelAvatarViewData(it)
            }
        },{
            myView?.showErrorMessage(it)
        })

    }

    override fun setMemberUpgradeDowngradeDialog(title: String, content: String, confirmString: String, drawableId: Int) {
        // Confirming the dialog opens the upgrade page with the current vipLevel.
        router.setMemberUpgradeDowngradeDialog(title, content, confirmString, drawableId) {
            handleUpgradePage()
        }
    }

    /**
     * Maps each MemberLevelType value to its badge drawable, from vip_lv0 to vip_lv4; any other
     * value or null gives null.
     */
    private fun filterVipLVDrawableId(vipLv: Int?): Int? =
        when(vipLv){
            MemberLevelType.LEVEL_SMALL.value -> {R.drawable.vip_lv0}
            MemberLevelType.LEVEL_BLACK.value -> {R.drawable.vip_lv1}
            MemberLevelType.LEVEL_SILVER.value -> {R.drawable.vip_lv2}
            MemberLevelType.LEVEL_GOLD.value -> {R.drawable.vip_lv3}
            MemberLevelType.LEVEL_DIAMOND.value -> {R.drawable.vip_lv4}
            else -> {null}
        }

    /**
     * super runs first, then the router is unregistered and the interactor disposed, so later view
     * calls resolve through myView and are skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    override fun showConfirmToShareRideOptions() {
        // The request is built and sent only when the router runs this block.
        router.startToShareRide {
            val shareRouteRequest = ShareRouteRequest()
            interactor.getShareRouteUrlApi(shareRouteRequest, object : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
                override fun onSuccess(data: ShareRouteUrlResult) {
                    // A null url shows nothing.
                    if (data.url != null) {
                        data.url?.let { myView?.showShareRouteUrl(it) }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A RetrofitResultException shows its own msg; any other error shows its
                    // message, or its toString when the message is null.
                    myView?.showErrorMessage(if (e is BaseObserver.RetrofitResultException) e.msg else e.message ?: e.toString())
                }
            })
        }
    }
}
