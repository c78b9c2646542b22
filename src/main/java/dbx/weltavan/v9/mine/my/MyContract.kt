/*
 * Defines the four roles of the member page: View setters for badges, level data, banners and
 * popups; Interactor accessors and callback-style API calls; Router page launches and dialogs; and
 * Presenter handlers for lifecycle, scrolling and clicks. Every role extends its BaseContract
 * counterpart. View, Interactor and Router also extend ShareRouteContractor roles, so share-route
 * calls go through these same objects. Results come back through onSuccess/onError lambdas rather
 * than return values, except for the Interactor's synchronous count, token and URL accessors.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.MyPageResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView
import dbx.weltavan.v9.payment.base.BaseContract

interface MyContract {
    interface View : BaseContract.View, ShareRouteContractor.View {
        fun setStatusBarTransparent()

        fun setStatusBarWhite()

        fun setMyMainFunctionsNotificationBadge(isUnRead: Boolean, count: String)

        fun setMyServiceBookingBadge(show: Boolean, count: String)

        fun setMemberName(name: String, source: String)

        fun setJapanCallCarIconVisibility(isVisible: Boolean)

        fun setSinoPacBankBannerVisibility(isVisible: Boolean)

        /**
         * Defaults to a no-op callback, so callers that need nothing after sign-out may omit it.
         */
        fun googleSignOut(signOutCallBack: () -> Unit = {})

        fun showNoPaymentMethodPopup()

        fun setMarquee(text: String)

        fun setProgressDialog(isShowDialog: Boolean)

        fun setLevelViewData(levelDesc: String, userLevel: Int, shortDate: String, totalTimes: String, requiredTimes: String)

        fun setLevelAvatarViewData(resid: Int)

        /**
         * Every argument is nullable, so an implementation has to handle a popup request that
         * lacks level or date details.
         */
        fun setLevelUpDownPopView(isupgrade: Boolean?, currentLevel: Int?, upgradeVIPLevel: Int?, expirationDate: String?, upgradeVIPLvTimes: String?, remainingRideTimes: String?)
    }

    interface Interactor : BaseContract.Interactor, ShareRouteContractor.Interactor {
        /**
         * In MyInteractor these three are computed from CommonBean or the preference store on
         * every access, not cached.
         */
        val homepageType: Int
        val bookingCount: Int
        val notificationCount: Int

        fun prepareLevelUrl(appContext: Context, vipLevel: Int): String

        fun dispose()

        fun postMyPage(onSuccess: (MyPageResult) -> Unit, onError: (String) -> Unit)

        fun getWelcomeUrlWithSignature(request: BaseRequest, onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit, onError: (String) -> Unit)

        fun setIsFromMyToJapanCallCarPage(isFromMyToJapanCallCarPage: Boolean)

        /**
         * onError takes a nullable message because MyInteractor passes the server's msg, which is
         * null when the failure carries no result data.
         */
        fun logoutApi(onSuccess: () -> Unit, onError: (String?) -> Unit)

        /**
         * Nullable. The Router's showLogoutDialog and startLogoutFlow take the same nullable type,
         * so the value can be handed across without a check.
         */
        val thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj?

        fun updateCreditCardStatus(onComplete: () -> Unit)
    }

    interface Router : BaseContract.Router, ShareRouteContractor.Router {
        fun launchBusinessRecordPage()

        fun launchMyRecordPage()

        fun launchJapanCallCarPage()

        fun launchCouponPage()

        fun launchFavorPage(isAddFavorite: Boolean)

        fun launchProfilePage(isUpdatePwd: Boolean = false)

        fun launchLostPage()

        fun launchSchedulePage()

        fun launchPointListPage(type: MineActionType = MineActionType.POINT_SETTING)

        fun launchLanguagePage()

        fun launchNotificationPage()

        fun launchSharePage()

        fun showBannerWebViewDialog(url: String)

        fun handleBusinessPage()

        fun launchCreditCardSettingPage(isAddPayment: Boolean)

        fun startLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?)

        fun restartApp()

        fun recreateApp()

        fun launchUpgradePage(url: String)

        fun launchFeedbackPage()

        fun launchPrivacyPage()

        fun launchGuidePage()

        fun launchNoticeSettingPage()

        /**
         * Unlike startLogoutFlow, this also takes confirmCallBack, so the caller can attach its
         * own step to the confirmation.
         */
        fun showLogoutDialog(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?, confirmCallBack: () -> Unit)

        fun setMemberUpgradeDowngradeDialog(title: String, content: String, confirmString: String, drawableId: Int, confirmCallBack: () -> Unit)

        fun openInsuranceWebView(url: String, postParams: Map<String, String>)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?, commonBean: CommonBean)

        /**
         * Same arguments as the Router's setMemberUpgradeDowngradeDialog, minus the confirm
         * callback, which callers of the Presenter therefore do not supply.
         */
        fun setMemberUpgradeDowngradeDialog(title: String, content: String, confirmString: String, drawableId: Int)

        fun setMyMainFuctionsNotificationAmount()

        fun handleSharePage()

        fun handleNotificationPage()

        fun updateBookingCount()

        fun handleHistoryPage()

        /**
         * Carries viewId alongside isUpdatePwd, which defaults to false like the flag on
         * Router.launchProfilePage.
         */
        fun handleProfilePage(viewId: Int, isUpdatePwd: Boolean = false)

        fun handleFavorPage(isAddFavorite: Boolean)

        fun handleLostPage()

        fun handleCreditCardSettingPage(isAddPayment: Boolean)

        fun handleJapanCallCarPage()

        fun handleBusinessPage()

        fun handleCouponPage()

        fun handleInsuranceAction()

        fun handleSchedulePage()

        /**
         * Defaults to POINT_SETTING, matching the default on Router.launchPointListPage.
         */
        fun handlePointListPage(type: MineActionType = MineActionType.POINT_SETTING)

        fun handleLanguage()

        fun handleStatusBar()

        fun handleLogoutFlow()

        fun handleBannerPage()

        fun handleUpgradePage()

        fun handleFeedbackPage()

        fun handlePrivacyPage()

        fun handleNoticeSettingPage()

        fun handleGuidePage()

        fun getOnScrollListener(): MyV9ScrollView.OnScrollChangedListener

        fun onResume()

        /**
         * Takes the same callback pair as Interactor.getWelcomeUrlWithSignature.
         */
        fun onOpenInsuranceWebViewClicked(
            onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit,
            onError: (String) -> Unit,
        )
    }
}
