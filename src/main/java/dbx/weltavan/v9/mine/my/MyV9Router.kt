/*
 * Routes the navigation and dialogs of the "my" screen of MyV9Fragment. Each Router method first
 * resolves the fragment's context or activity and returns quietly when the fragment is gone; it
 * then starts an activity, shows a dialog or launches a page through the shared mStartForResult
 * launcher. That launcher is registered once, at construction, and its callback turns result codes
 * from the business login, language and feedback pages into follow-up actions. The nullable
 * fragment reference is the only shared state, and unregister clears it. The signing prefs helpers
 * decide whether the business flow opens a login page, a company chooser or one company's details.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity

import dbx.weltavan.R
import dbx.weltavan.activities.ShareActivity
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHistoricalVehicleServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLogout
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMembershipIntroductionViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyViewed
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.enums.FeedbackSendState
import dbx.weltavan.v9.base.model.enums.QuickAddressSettingType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mine.coupon.CouponActivity
import dbx.weltavan.v9.mine.favor.FavorV9Activity
import dbx.weltavan.v9.mine.feedback.FeedbackV9Activity
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Activity
import dbx.weltavan.v9.mine.my_language.LanguageActivity
import dbx.weltavan.v9.mine.my_language.SWITCH_LANGUAGE_SUCCESS
import dbx.weltavan.v9.mine.profile.ProfileV9Activity
import dbx.weltavan.v9.mine.signing.BusinessSigningBaseActivity
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity
import dbx.weltavan.v9.notification.main.NotificationV9Activity
import dbx.weltavan.v9.notification.setting.NoticeSettingActivity
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity
import dbx.weltavan.v9.point.list.PointListActivity
import dbx.weltavan.v9.record.activity.RecordListActivity
import dbx.weltavan.v9.schedule.ScheduleActivity

/**
 * The fragment is a var so that unregister can drop it. The mStartForResult initializer reads it
 * during construction, so the fragment passed in at that moment is the one that owns the launcher.
 */
class MyV9Router(
    private var fragment: MyV9Fragment? = null,
    private val alertDialogBuilder: AlertDialogBuilder,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
): MyV9Contract.Router {

    /**
     * AndroidX throws IllegalStateException when a fragment registers for results after it has
     * been created, and the catch turns that into a null launcher. A null fragment also gives
     * null. Every later mStartForResult?.launch call then does nothing instead of crashing.
     */
    private val mStartForResult: ActivityResultLauncher<Intent>? = try {
        fragment?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result codes 1 and 3 lead on to the business record page, 5 recreates the activity
            when (result.resultCode) {
                BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2, BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 -> {
                    launchBusinessRecordPage()
                }
                SWITCH_LANGUAGE_SUCCESS -> recreateApp()
                // Each of the child fragment manager, title and content must resolve, or
                // return@let skips the dialog. Unlike the other dialogs here, this one attaches to
                // the fragment's childFragmentManager, not the activity's supportFragmentManager.
                FeedbackSendState.FEEDBACK_SEND_STATE_SUCCESS.value -> {
                    this.fragment?.context?.let {
                        val fragmentManager = this.fragment?.childFragmentManager ?: return@let
                        val title = this.fragment?.getString(R.string.feedback_alert_title_didRecieve) ?: return@let
                        val content = this.fragment?.getString(R.string.feedback_alert_message_didRecieve) ?: return@let
                        alertDialogBuilder.showOneButtonPopupDialog(
                            context = it,
                            fragmentManager = fragmentManager,
                            title = title,
                            content = content
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CrashlyticsUtil.recordException(e)
        null
    }

    override fun launchNotificationPage() {
        val context = fragment?.context?: return
        NotificationV9Activity.launch(context)
    }

    /**
     * initData must run before the size and default id are read. For example, 3 companies opens
     * the chooser, while 1 (or 0) opens the detail page with getDefaultCompanyId(), which may be
     * null.
     */
    override fun launchBusinessRecordPage() {
        val context = fragment?.context?: return
        signingCompanyPrefsHelper.initData()
        if (signingCompanyPrefsHelper.getCompanyListSize() > 1) {
            launchChooseCompanyListPage()
        } else {
            launchSigningDetailPage(context, signingCompanyPrefsHelper.getDefaultCompanyId())
        }
    }

    private fun launchChooseCompanyListPage() {
        val context = fragment?.context?: return
        BusinessSigningBaseActivity.launchChooseCompanyPage(context)
    }

    private fun launchSigningDetailPage(context: Context, companyId: String?) {
        BusinessSigningBaseActivity.launchCompanyDetailPage(context, companyId)
    }

    override fun launchNoticeSettingPage() {
        val context = fragment?.context?: return
        NoticeSettingActivity.launch(context)
    }

    override fun launchSchedulePage() {
        val context = fragment?.context?: return
        ScheduleActivity.launch(context)
    }

    /**
     * When the prefs say no login page is needed, it goes straight to the record page. Otherwise
     * login goes through the result launcher, so that a success result code can route on to
     * launchBusinessRecordPage from the callback.
     */
    override fun handleBusinessPage() {
        val context = fragment?.context?: return
        val activity = fragment?.activity?: return
        if (!signingAccountPrefsHelper.isLaunchBusinessLoginPage()) {
            launchBusinessRecordPage()
        } else {
            try {
                val intent = Intent(context, BusinessSigningLoginActivity::class.java)
                // The extra carries this class's simple name, "MyV9Router", as the origin of the
                // request.
                intent.putExtra("INTENT_PAGE_FROM_KEY", this::class.simpleName)
                mStartForResult?.launch(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsUtil.recordException(e)
            }
        }
    }

    /**
     * Nothing runs on cancel. On confirm, a non-null token info takes the third-party path, and
     * null takes the local logout directly.
     */
    override fun showLogoutDialog(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?) {
        val activity = fragment?.activity?: return
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.myItem_button_logout),
            content = activity.getString(R.string.my_logout_title),
            confirmCallBack = {
                if (thirdPartyAppTokenInfoObj != null) {
                    handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj)
                } else {
                    handleLogoutFlow(activity)
                }
            }
        )
    }

    /**
     * The steps run in order: log the event, send the user to the auto-login page, clear the
     * stored login data, and finish the current activity last.
     */
    private fun handleLogoutFlow(activity: FragmentActivity) {
        setMixpanelEventForLogout()
        val intent = MainPageIntent()
        intent.popBackToAutoLoginPage(activity)
        LogoutManager.resetLoginData()
        activity.finish()
    }

    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        val activity = fragment?.activity ?: return
        // Only the GOOGLE app type is handled. The local logout runs inside the callback of the
        // fragment's googleSignOut, after sign-out completes.
        if (thirdPartyAppTokenInfoObj.app == ThirdPartyAppType.GOOGLE.value) {
            fragment?.googleSignOut {
                handleLogoutFlow(activity)
            }
        }
    }

    /**
     * The url is passed to the web view unchanged, and the analytics event is sent after the
     * launch call.
     */
    override fun launchUpgradePage(url: String) {
        val activity = fragment?.activity?: return
        WebViewV9Activity.launch(activity, url)
        setMixpanelEventForMembershipIntroductionViewed()
    }

    /**
     * An implicit ACTION_VIEW intent hands the page to whichever app resolves it, such as a
     * browser, rather than the in-app web view. The path is appended to the configured domain
     * constant.
     */
    override fun showBannerWebViewDialog() {
        val activity = fragment?.activity?: return
        val myIntent = Intent()
        myIntent.action = Intent.ACTION_VIEW
        myIntent.data = Uri.parse(Constants.Http.HTTP_DISGW_DOMAIN_SERVER + "AppAPI/SinoPacCard/Apply")
        activity.startActivity(myIntent)
    }

    override fun launchMyRecordPage() {
        val activity = fragment?.activity?: return
        RecordListActivity.launch(activity)
        setMixpanelEventForHistoricalVehicleServiceViewed()
    }

    override fun launchCreditCardSettingPage(isAddPayment: Boolean) {
        val activity = fragment?.activity?: return
        PaymentSettingActivity.launch(activity, isAddPayment)
    }

    override fun launchPointListPage() {
        val activity = fragment?.activity?: return
        PointListActivity.launch(activity)
    }

    override fun launchCouponPage() {
        val activity = fragment?.activity?: return
        CouponActivity.launch(activity)
    }

    /**
     * The extra is added only when isAddFavorite is true. Otherwise FavorV9Activity receives no
     * FAVOR_VIEW_ATTEMPT value at all.
     */
    override fun launchFavorPage(isAddFavorite: Boolean) {
        val activity = fragment?.activity?: return
        val intent = Intent()
        intent.setClass(activity, FavorV9Activity::class.java)
        if (isAddFavorite) {
            intent.putExtra("FAVOR_VIEW_ATTEMPT", QuickAddressSettingType.OTHER.value)
        }
        activity.startActivity(intent)
    }

    override fun launchLostPage() {
        val activity = fragment?.activity?: return
        activity.startActivity(Intent(activity, LostPropertyV9Activity::class.java))
    }

    /**
     * The page is launched through the result launcher so that a FEEDBACK_SEND_STATE_SUCCESS
     * result shows the "received" dialog from the callback.
     */
    override fun launchFeedbackPage() {
        val context = fragment?.context?: return
        val activity = fragment?.activity?: return
        try {
            mStartForResult?.launch(
                Intent(context, FeedbackV9Activity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    R.anim.push_right_in,
                    R.anim.push_right_out
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun launchSharePage() {
        val activity = fragment?.activity?: return
        activity.startActivity(Intent(activity, ShareActivity::class.java))
    }

    override fun launchProfilePage() {
        val activity = fragment?.activity?: return
        activity.startActivity(Intent(activity, ProfileV9Activity::class.java))
        setMixpanelEventForAccountViewed()
    }

    override fun launchGuidePage() {
        // HelperPagePrefs is created only when the fragment has a context. A missing context or a
        // missing FAQ url returns before anything is launched.
        val helperPagePrefs = fragment?.context?.let { HelperPagePrefs() }
        val guideUrl =  helperPagePrefs?.getGetHelpPageObjURL(HelperPagePrefsKey.FAQ_KEY)?: return
        fragment?.activity?.let { WebViewV9Activity.launch(it, guideUrl) }
    }

    override fun launchPrivacyPage() {
        val activity = fragment?.activity?: return
        // The url is read from preferences as a String and handed to the web view without a null
        // or empty check.
        val privacyUrl = PreferencesManager.get(
            activity,
            PreferencesKey.PRIVACY_POLICY_URL,
            String::class.java
        )
        WebViewV9Activity.launch(activity, privacyUrl)
        setMixpanelEventForPrivacyPolicyViewed()
    }

    /**
     * The page goes through the result launcher so that SWITCH_LANGUAGE_SUCCESS can recreate the
     * activity from the callback.
     */
    override fun launchLanguagePage() {
        val context = fragment?.context?: return
        val activity = fragment?.activity?: return
        try {
            mStartForResult?.launch(
                Intent(context, LanguageActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    R.anim.push_right_in,
                    R.anim.push_right_out
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
        }
    }

    override fun launchJapanCallCarPage() {
        // The safe cast yields null when the host activity is not a MainPageActivity, and the call
        // is then skipped.
        val mainPageActivity = fragment?.activity as? MainPageActivity
        mainPageActivity?.switchToJapanCallCarMap()
    }

    /**
     * Confirming delegates the work to the fragment's handleAddSplittingTrafficListFlow;
     * cancelling does nothing.
     */
    override fun showSwitchVersionDialog() {
        val activity = fragment?.activity?: return
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = activity,
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.my_view_alert_title_switch_to_original),
            content = activity.getString(R.string.my_view_alert_content_switch_to_original),
            confirmString = activity.getString(R.string.alert_button_confirm),
            cancelString = activity.getString(R.string.alert_button_cancel),
            confirmCallBack = {
                fragment?.handleAddSplittingTrafficListFlow()
            }
        )
    }

    /**
     * After this call every method returns early, and the launcher callback finds no fragment for
     * its context, strings or activity.
     */
    override fun unregister() {
        fragment = null
    }

    /**
     * This is the action the callback takes on a successful language switch; recreate rebuilds the
     * current activity in place.
     */
    override fun recreateApp() {
        val activity = fragment?.activity?: return
        activity.recreate()
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes LoginActivity the root of a fresh task, removing the
     * activities already in it. The finish call then ends the current activity as well.
     */
    override fun restartApp() {
        val activity = fragment?.activity?: return
        val mainIntent = Intent(activity, LoginActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_NEW_TASK

        activity.startActivity(mainIntent)
        activity.finish()
    }

    override fun goToSuperAppGuide() {
        val context = fragment?.context?: return
        SuperAppGuideActivity.launch(context)
    }

    /**
     * Each string is null when the fragment or its activity is gone. The dialog still shows only
     * if a fragment manager resolves.
     */
    override fun startToShareRide(onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", fragment?.activity?.getString(R.string.takeCar_alertTitle_shareYourTrip))
            putString("EXTRA_KEY_ALERT_MESSAGE", fragment?.activity?.getString(R.string.takeCar_alertContext_shareYourTrip))
            putString("EXTRA_KEY_CONFIRM", fragment?.activity?.getString(R.string.takeCar_alertBtnTitle_share))
        }

        val alertPatternDialogFragment = AlertPatternDialogFragment().apply {
            // The dialog cannot be cancelled, so the user must pick an action. Only confirm runs
            // onConfirm; close, negative and sub actions do nothing.
            isCancelable = false
            arguments = bundle
        }

        alertPatternDialogFragment.setOnActionClickListener(
            object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm()
                }
                override fun onCloseClick() {}
                override fun onNegativeActionClick() {}
                override fun onSubActionClick() {}
            })

        // The fragment has not been added yet, so its tag is still null here, and the dialog is
        // shown with a null tag.
        fragment?.activity?.supportFragmentManager?.let { alertPatternDialogFragment.show(it, alertPatternDialogFragment.tag) }
    }
}
