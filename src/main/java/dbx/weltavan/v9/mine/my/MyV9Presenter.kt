/*
 * Acts as the presenter for the "my" page: each handle method asks the router to open a page or
 * dialog and, for most of them, logs an analytics event afterwards. Stored values such as counts,
 * homepage type and tooltip flags are read and written through the interactor, and results reach
 * the screen only through the nullable myV9View. onResume refreshes the booking and notification
 * badges, then requests the my-page data that fills the level area, avatar, welcome text and
 * tooltip. onViewCreated may jump straight to a sub page chosen by the fragment arguments.
 * onDestroyView unregisters the router and disposes the interactor.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.*
import dbx.weltavan.v9.analytics.mixpanel.*
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.payment.base.BasePresenter

class MyV9Presenter(private val appContext:Context,private val router: MyV9Contract.Router,private val interactor:MyV9Contract.Interactor) : BasePresenter(appContext), MyV9Contract.Presenter, ShareRouteContractor.Presenter {

    /**
     * Re-evaluated on every access with a safe cast, so it is null whenever getView() returns null
     * or something that is not a MyV9Contract.View; every view update below uses ?. and is then
     * silently skipped.
     */
    private val myV9View: MyV9Contract.View?
        get() = getView() as? MyV9Contract.View

    override fun getAppContext(): Context {
        return appContext
    }

    override fun handleNotificationPage() {
        router.launchNotificationPage()
        logGAEventForMyNotificationCenter()
        setMixpanelEventForNotificationOpen()
    }

    override fun handleBusinessPage() {
        router.handleBusinessPage()
        logGAEventForMyEnterpriseSigning()
        setMixpanelEventForMyBusinessClicked()
    }

    override fun handleSchedulePage() {
        router.launchSchedulePage()
        logGAEventForMyBookingTask()
    }

    override fun handleNoticeSettingPage() {
        router.launchNoticeSettingPage()
        logGAEventForMyNotificationSettings()
    }

    override fun handleLogoutFlow() {
        router.showLogoutDialog(interactor.getThirdPartyAppTokenInfo())
        logGAEventForMySignOut()
    }

    override fun handleUpgradePage() {
        router.launchUpgradePage(interactor.prepareLevelUrl(appContext))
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

    override fun handlePointListPage() {
        router.launchPointListPage()
        logGAEventForMyPointManagement()
    }

    override fun handleCouponPage() {
        router.launchCouponPage()
        logGAEventForMyCoupon()
    }

    override fun handleFavorPage(isAddFavorite: Boolean) {
        router.launchFavorPage(isAddFavorite)
        logGAEventForMyFavoritePlace()
    }

    override fun handleLostPage() {
        router.launchLostPage()
        logGAEventMyForLostAndFound()
    }

    override fun handleFeedbackPage() {
        router.launchFeedbackPage()
        logGAEventForMyCustomerService()
    }

    override fun handleSharePage() {
        router.launchSharePage()
    }

    /**
     * Source 0 logs the avatar event and 1 logs the account management event; any other value
     * still opens the profile page but logs nothing. handleMinePageSubIntent passes 1.
     */
    override fun handleProfilePage(source: Int) {
        router.launchProfilePage()
        when (source) {
            0 -> {
                logGAEventForMyProfileAvatar()
            }
            1 -> {
                logGAEventForMyAccountManagement()
            }
        }
    }

    override fun handleGuidePage() {
        router.launchGuidePage()
    }

    override fun handlePrivacyPage() {
        router.launchPrivacyPage()
        logGAEventForMyPrivacyPolicy()
    }

    override fun handleLanguage() {
        router.launchLanguagePage()
        logGAEventForMySwitchLanguage()
    }

    override fun handleBannerPage() {
        router.showBannerWebViewDialog()
        logGAEventForMyADPlacement()
    }

    override fun handleJapanCallCarPage() {
        // The flag is stored through the interactor before the router launches the page; nothing
        // in this class resets it.
        interactor.setIsFromMyToJapanCallCarPage(true)
        router.launchJapanCallCarPage()
    }

    override fun handleSwitchVersion() {
        // Only the NORMAL homepage type goes straight to the super app guide; every other type,
        // SUPER_APP included, shows the switch version dialog instead.
        if (interactor.getHomepageType() == HomeServiceFragment.HomepageType.NORMAL.value) {
            goToSuperAppGuide()
        } else {
            router.showSwitchVersionDialog()
        }
    }

    override fun handleAddSplittingTrafficListFlow() {
        // The progress dialog is shown before the call and hidden in both callbacks, so success
        // and error must each clear it. The boolean passed is true for every homepage type except
        // SUPER_APP, and success restarts the app.
        myV9View?.setProgressDialog(true)
        interactor.callAddSplittingTrafficListApi(
            interactor.getHomepageType() != HomeServiceFragment.HomepageType.SUPER_APP.value, onSuccess = {
                myV9View?.setProgressDialog(false)
                router.restartApp()
            }, onError = { errorMsg ->
                myV9View?.setProgressDialog(false)
                myV9View?.showErrorMsgUI(errorMsg)
            })
    }

    override fun getPreferencesManagerTooltipSetting(): Boolean {
        return interactor.getPreferencesManagerTooltipSetting()
    }

    override fun putPreferencesManagerTooltipSetting(isShowedTooltip: Boolean) {
        interactor.putPreferencesManagerTooltipSetting(isShowedTooltip)
    }

    override fun goToSuperAppGuide() {
        router.goToSuperAppGuide()
    }

    override fun setMyMainFuctionsNotificationAmount() {
        val countNotPage = interactor.getNotificationCount()
        // The badge is shown for any non-zero count, negatives included; for example 3 gives a
        // visible badge with text "3". This differs from the booking badge in onResume, which
        // needs a count above zero.
        val isCountNotEmpty = countNotPage != 0
        myV9View?.setMyMainFunctionsNotificationBadge(
            isCountNotEmpty, countNotPage.toString()
        )
    }

    override fun onResume() {
        interactor.getBookingCount().run {
            // The badge is visible only for a positive count, while its text is always the count,
            // so 0 gives (false, "0").
            val bookingCount = (this > 0)
            myV9View?.setMyServiceBookingBadge(
                bookingCount,
                this.toString()
            )
        }
        // Both badges come from values read synchronously from the interactor; the my-page request
        // follows and updates the level area in its own callbacks.
        setMyMainFuctionsNotificationAmount()
        postMyPageApi()
    }

    override fun onViewCreated(arguments: Bundle?, commonBean: CommonBean) {
        handleMinePageSubIntent(arguments)
        myV9View?.setJapanCallCarIconVisibility(commonBean.isInJapanCallCarArea)
    }

    // Opens the sub page requested through the fragment arguments, if any.
    private fun handleMinePageSubIntent(arguments: Bundle?) {
        // Missing arguments, a missing key or a value that is not a MineActionType all yield null
        // and reach the empty else branch, so no page is opened.
        when (arguments?.getSerializable("ARG_MINE_TYPE") as? MineActionType) {
            MineActionType.TRIP_HISTORY -> { handleHistoryPage() }
            MineActionType.PAYMENT_SETTING -> { handleCreditCardSettingPage(false) }
            MineActionType.ADD_PAYMENT -> { handleCreditCardSettingPage(true) }
            MineActionType.POINT_SETTING -> { handlePointListPage() }
            MineActionType.MY_COUPON -> { handleCouponPage() }
            MineActionType.FAVORITE -> { handleFavorPage(false) }
            MineActionType.ADD_FAVORITE -> { handleFavorPage(true) }
            MineActionType.ACCOUNT -> { handleProfilePage(1) }
            MineActionType.LANGUAGE -> { handleLanguage() }
            MineActionType.RIGHT -> { handleUpgradePage() }
            else -> {}
        }
    }

    private fun setTvDisplayContentVisible(directionsText: String?) {
        myV9View?.let {
            val displayContent =
                directionsText ?: appContext.getString(R.string.myView_label_defaultText)
            it.setTvDisplayContentVisible(displayContent)
        }
    }

    private fun postMyPageApi() {
        // On success every null field is replaced with "" or 0 before it reaches the view; if data
        // itself is null the level view is not set at all. The Mixpanel "membership" super
        // property is set only when currentLevelText is non-null.
        interactor.postMyPage(onSuccess = { result ->
            result.data?.run {
                myV9View?.setLevelViewData(
                    vipLvDescription = this.currentLevelText ?: "",
                    upgradeProgress = this.currentLevel ?: 0,
                    expirationDate = this.expirationDate ?: "",
                    nextLevel = this.nextLevel ?: "",
                    rideNumber = this.rideNumber ?: ""
                )
                this.currentLevelText?.let{
                    MixpanelManager.setSuperProperties(
                        "membership",
                        it
                    )
                }
            }
            filterVipLVDrawableId(vipLv = result.data?.currentLevel)?.let {
                myV9View?.setLevelAvatarViewData(
                    it
                )
            }
            setTvDisplayContentVisible(result.data?.run { if (name != null && welcomeText != null) name + "\n" + welcomeText else null })
            myV9View?.setTooltipView()
        }, onError = { errorMsg ->
            setTvDisplayContentVisible(null)
            myV9View?.showErrorMessage(errorMsg)
            myV9View?.setTooltipView()
        })
    }

    private fun filterVipLVDrawableId(vipLv: Int?): Int? {
        // Maps a level number to its drawable; any value outside 0 to 4, or null, returns null.
        return when (vipLv) {
            0 -> R.drawable.vip_lv0
            1 -> R.drawable.vip_lv1
            2 -> R.drawable.vip_lv2
            3 -> R.drawable.vip_lv3
            4 -> R.drawable.vip_lv4
            else -> null
        }
    }

    override fun onDestroyView() {
        // The base class is torn down first, then the router is unregistered and the interactor
        // disposed, so later interactor callbacks rely on the null-safe view calls.
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    override fun showConfirmToShareRideOptions() {
        // The lambda runs only when the router invokes it; each run builds a new empty
        // ShareRouteRequest and sends it through the interactor.
        router.startToShareRide ({
            ShareRouteRequest().let {request->
                interactor.getShareRouteUrlApi(request, object : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
                    override fun onSuccess(data: ShareRouteUrlResult) {
                        // A null url is ignored, so the user sees neither a link nor an error.
                        data.url?.run { myV9View?.showShareRouteUrl(this) }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base error handling runs first. A RetrofitResultException shows its
                        // own msg; any other error shows its message, or toString() when the
                        // message is null.
                        myV9View?.showErrorMessage(if (e is BaseObserver.RetrofitResultException) e.msg else e.message ?: e.toString())
                    }
                })
            }
        })
    }
}
