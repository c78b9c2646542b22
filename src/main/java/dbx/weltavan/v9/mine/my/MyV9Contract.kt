/*
 * Declares the four roles of the "My" page. The view renders level, badge and tooltip state, and
 * the interactor supplies page data, counts and stored settings. The presenter has one handler per
 * user action, and the router has the matching page launches. The view, interactor and router also
 * extend the share-route roles, and all four roles extend the base contract.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult
import dbx.weltavan.v9.base.model.api_result.MyPageResult
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.payment.base.BaseContract

interface MyV9Contract {
    interface View : BaseContract.View, ShareRouteContractor.View {
        fun setJapanCallCarIconVisibility(isVisible: Boolean)
        /**
         * Apart from upgradeProgress, which is an Int, the level details arrive as preformatted
         * strings.
         */
        fun setLevelViewData(
            vipLvDescription: String,
            upgradeProgress: Int,
            expirationDate: String,
            nextLevel: String,
            rideNumber: String
        )

        fun setLevelAvatarViewData(lvDrawableId: Int)
        fun setTvDisplayContentVisible(text: String)
        fun setProgressDialog(isShowDialog: Boolean)
        /**
         * The count arrives already as a string, next to a separate visibility flag.
         */
        fun setMyMainFunctionsNotificationBadge(showNotificationBadge: Boolean, notificationCountString: String)
        fun setMyServiceBookingBadge(show: Boolean, bookingCountString: String)
        fun setTooltipView()
        /**
         * The callback defaults to an empty lambda, so callers that need no follow-up can leave it
         * out.
         */
        fun googleSignOut(signOutCallBack: () -> Unit = {})
        fun handleAddSplittingTrafficListFlow()
    }

    interface Interactor : BaseContract.Interactor, ShareRouteContractor.Interactor {
        fun dispose()
        fun getHomepageType(): Int
        /**
         * Results come back through callbacks, and failures are reported as a String message.
         */
        fun postMyPage(onSuccess: (MyPageResult) -> Unit, onError: (String) -> Unit)
        /**
         * This can return null, so callers must handle a missing token object; showLogoutDialog
         * also accepts null.
         */
        fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj?
        fun getNotificationCount(): Int
        fun getBookingCount(): Int
        /**
         * The tooltip flag is read and written through the interactor, and the presenter exposes
         * the same pair of methods.
         */
        fun getPreferencesManagerTooltipSetting(): Boolean
        fun putPreferencesManagerTooltipSetting(isShowedTooltip: Boolean)
        fun prepareLevelUrl(appContext: Context): String
        fun setIsFromMyToJapanCallCarPage(isFromMyToJapanCallCarPage: Boolean)
        /**
         * Takes a useSuperApp flag and reports the outcome through success or error callbacks, in
         * the same way as postMyPage.
         */
        fun callAddSplittingTrafficListApi(
            useSuperApp: Boolean,
            onSuccess: (AddSplittingTrafficListResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Presenter : BaseContract.Presenter {
        fun getPreferencesManagerTooltipSetting(): Boolean
        /**
         * Receives the fragment arguments, which may be null, together with the shared CommonBean.
         */
        fun onViewCreated(arguments: Bundle?, commonBean: CommonBean)
        fun setMyMainFuctionsNotificationAmount()
        fun handleHistoryPage()
        fun handleProfilePage(source: Int)
        fun handleGuidePage()

        fun handleLanguage()

        fun handleNoticeSettingPage()
        fun handleCreditCardSettingPage(isAddPayment: Boolean)
        fun handleUpgradePage()
        fun handleCouponPage()
        fun handleFeedbackPage()
        fun handleBannerPage()
        fun handleSharePage()
        fun handlePrivacyPage()
        fun handleLostPage()
        fun handlePointListPage()
        fun handleJapanCallCarPage()
        fun handleSchedulePage()
        fun handleBusinessPage()
        fun handleSwitchVersion()
        fun handleNotificationPage()
        fun handleFavorPage(isAddFavorite: Boolean)
        fun handleLogoutFlow()
        fun handleAddSplittingTrafficListFlow()
        fun goToSuperAppGuide()
        fun onResume()
        fun putPreferencesManagerTooltipSetting(isShowedTooltip: Boolean)
    }

    /**
     * Most launch methods take no arguments; only the upgrade URL, the payment flag, the favorite
     * flag and the token object are passed in.
     */
    interface Router : BaseContract.Router, ShareRouteContractor.Router {
        fun launchMyRecordPage()
        fun launchUpgradePage(url: String)
        fun launchCreditCardSettingPage(isAddPayment: Boolean)
        fun launchNoticeSettingPage()
        fun launchLanguagePage()
        fun showSwitchVersionDialog()
        fun restartApp()
        fun recreateApp()
        fun launchGuidePage()
        fun launchFeedbackPage()
        fun launchPointListPage()
        fun showBannerWebViewDialog()
        fun launchSharePage()
        fun launchCouponPage()
        fun launchPrivacyPage()
        fun launchLostPage()
        fun launchNotificationPage()
        fun launchFavorPage(isAddFavorite: Boolean)
        fun launchJapanCallCarPage()
        fun launchSchedulePage()
        fun launchBusinessRecordPage()
        fun handleBusinessPage()
        fun goToSuperAppGuide()
        fun showLogoutDialog(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?)
        fun launchProfilePage()
    }
}
