/*
 * Routes the actions of the "my" fragment to other screens, dialogs and logout flows. Every method
 * reaches Android through the nullable fragment's context or activity, so once unregister() clears
 * it, each call quietly does nothing. The init block registers one activity-result launcher. The
 * business login, feedback and language screens are all started through it, so their results share
 * one callback. That callback picks, by result code, between opening the business record page,
 * restarting the app at login and showing a feedback-received popup.
 */
package dbx.weltavan.v9.mine.my

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHistoricalVehicleServiceViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLogout
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMembershipIntroductionViewed
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.enums.FeedbackSendState
import dbx.weltavan.v9.base.model.enums.QuickAddressSettingType
import dbx.weltavan.v9.base.model.enums.WebViewEvent
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPictureDialogFragment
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
 * The fragment is a var so that unregister() can drop it; the three collaborators are fixed and
 * used only by the business-page, logout and dialog methods.
 */
class MyRouter(
    private var fragment: MyFragment? = null,
    private val alertDialogBuilder: AlertDialogBuilder,
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
) : MyContract.Router {

    /**
     * Shared launcher for the login, feedback and language screens. It stays null when no fragment
     * was given or registration threw, and every launch goes through ?. so those launches then
     * silently start nothing.
     */
    private var mStartForResult: ActivityResultLauncher<Intent>? = null

    init {
        if (fragment != null) {
            // AndroidX throws if registerForActivityResult is called after the fragment has
            // reached STARTED. The try keeps that from escaping the constructor, at the cost of
            // leaving the launcher null.
            try {
                mStartForResult =
                    fragment?.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult()
                    ) { result: ActivityResult ->
                        if ((result.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2) ||
                            (result.resultCode == BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3)
                        ) {
                            // Both business login success codes lead to the same record page,
                            // which then decides between the company list and a single company's
                            // detail.
                            launchBusinessRecordPage()
                        } else if (result.resultCode == SWITCH_LANGUAGE_SUCCESS) {
                            // A language change is applied by restarting the task from the login
                            // screen, not by recreating the current activity.
                            restartApp()
                        } else if (result.resultCode == FeedbackSendState.FEEDBACK_SEND_STATE_SUCCESS.value) {
                            // The popup needs a context, the child fragment manager and both
                            // strings. If the fragment was unregistered before the result arrived,
                            // any missing piece skips the popup without error.
                            fragment?.context?.let { context ->
                                fragment?.childFragmentManager?.let { fragmentManager ->
                                    val title = fragment?.getString(R.string.feedback_alert_title_didRecieve)
                                    val message = fragment?.getString(R.string.feedback_alert_message_didRecieve)
                                    if (title != null && message != null) {
                                        alertDialogBuilder.showOneButtonPopupDialog(
                                            context = context,
                                            fragmentManager = fragmentManager,
                                            confirmString = title,
                                            content = message
                                        )
                                    }
                                }
                            }
                        }
                    }
            } catch (exception: Exception) {
                // The failure is only logged and reported; the router keeps working for every
                // non-result navigation.
                exception.printStackTrace()
                CrashlyticsUtil.recordException(exception)
            }
        }
    }

    /**
     * Like most launchers here, it does nothing when the fragment is gone or detached and has no
     * context.
     */
    override fun launchNotificationPage() {
        fragment?.context?.let { context ->
            NotificationV9Activity.launch(context)
        }
    }

    override fun launchSharePage() {
    }

    /**
     * Reached directly from handleBusinessPage or from the login result callback. Example: 3 saved
     * companies opens the chooser; 1 or 0 opens the detail page with the default id.
     */
    override fun launchBusinessRecordPage() {
        fragment?.context?.let { context ->
            //check if company page. if there are more than one in list, show list, other wise show
            //company default page.
            signingCompanyPrefsHelper.initData()
            val size = signingCompanyPrefsHelper.getCompanyListSize()
            if (size > 1) {
                launchChooseCompanyListPage()
            } else {
                // The detail launcher's parameter is nullable, so whatever id the helper returns,
                // null included, is passed on unchanged.
                val defaultCompanyID = signingCompanyPrefsHelper.getDefaultCompanyId()
                launchSigningDetailPage(context, defaultCompanyID)
            }
        }
    }

    /**
     * Re-reads the fragment's context rather than taking one, so it also no-ops if the fragment is
     * gone.
     */
    private fun launchChooseCompanyListPage() {
        fragment?.context?.let { context ->
            BusinessSigningBaseActivity.launchChooseCompanyPage(context)
        }
    }

    private fun launchSigningDetailPage(context: Context, companyID: String?) {
        BusinessSigningBaseActivity.launchCompanyDetailPage(context, companyID)
    }

    override fun launchNoticeSettingPage() {
        fragment?.context?.let { context ->
            NoticeSettingActivity.launch(context)
        }
    }

    override fun launchSchedulePage() {
        fragment?.context?.let { context ->
            ScheduleActivity.launch(context)
        }
    }

    /**
     * When the prefs say no login page is needed, it goes straight to the record page. Otherwise
     * the login screen is started through the shared launcher, and a case 2 or 3 result later
     * reaches launchBusinessRecordPage in the init callback.
     */
    override fun handleBusinessPage() {
        fragment?.context?.let { context ->
            fragment?.activity?.let { activity ->
                if (!signingAccountPrefsHelper.isLaunchBusinessLoginPage()) {
                    launchBusinessRecordPage()
                } else {
                    try {
                        val intent = Intent(context, BusinessSigningLoginActivity::class.java)
                        // this inside let still refers to the router, so the extra carries the
                        // router's simple class name as the page origin.
                        intent.putExtra("INTENT_PAGE_FROM_KEY", this::class.simpleName)
                        // The scene-transition options need the host activity, which is why both
                        // context and activity must be present.
                        mStartForResult?.launch(
                            intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CrashlyticsUtil.recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Only confirmCallBack is forwarded; the dialog is attached to the activity's fragment
     * manager, not the child one.
     */
    override fun showLogoutDialog(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?, confirmCallBack: () -> Unit) {
        fragment?.activity?.let {
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = it,
                fragmentManager = it.supportFragmentManager,
                confirmString = it.getString(R.string.myItem_button_logout),
                content = it.getString(R.string.my_logout_title),
                confirmCallBack = confirmCallBack
            )
        }
    }

    /**
     * Exactly one branch runs: a token object sends the call to the third-party path, and null
     * sends it to the plain path. Both require an attached activity.
     */
    override fun startLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?) {
        fragment?.activity?.let { activity ->
            thirdPartyAppTokenInfoObj?.let { handleThirdPartyAppLogoutFlow(it) }
            if (thirdPartyAppTokenInfoObj == null) handleLogoutFlow(activity)
        }
    }

    /**
     * Order matters: analytics events are sent while still logged in, then navigation to the
     * auto-login page starts, the stored login data is cleared, and finally the current activity
     * closes.
     */
    private fun handleLogoutFlow(activity: FragmentActivity) {
        setMixpanelEventForLogout()
        BebitManager.setLogoutEvent()
        MainPageIntent().popBackToAutoLoginPage(activity)
        LogoutManager.resetLoginData()
        activity.finish()
    }

    /**
     * Compares the token's app value with the Google type's value. Google sign-out runs first and
     * the common logout runs in its callback; any other value logs out immediately.
     */
    private fun handleThirdPartyAppLogoutFlow(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        fragment?.activity?.let { activity ->
            when (thirdPartyAppTokenInfoObj.app) {
                // If the fragment was cleared in the meantime, googleSignOut is never called, so
                // the common logout does not run either.
                ThirdPartyAppType.GOOGLE.value -> fragment?.googleSignOut {
                    handleLogoutFlow(activity)
                }
                else -> handleLogoutFlow(activity)
            }
        }
    }

    /**
     * The membership analytics event is recorded only after the web view launch call, and only
     * when an activity exists.
     */
    override fun launchUpgradePage(url: String) {
        fragment?.activity?.let { activity ->
            WebViewActivity.launch(
                context = activity,
                linkUrl = url
            )
            setMixpanelEventForMembershipIntroductionViewed()
        }
    }

    /**
     * Uses an ACTION_VIEW intent, so the system chooses which app shows the URL instead of an
     * in-app web view.
     */
    override fun showBannerWebViewDialog(url: String) {
        fragment?.activity?.let { activity ->
            activity.startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            })
        }
    }

    override fun launchMyRecordPage() {
        fragment?.activity?.let { activity ->
            RecordListActivity.launch(activity)
            setMixpanelEventForHistoricalVehicleServiceViewed()
        }
    }

    override fun launchCreditCardSettingPage(isAddPayment: Boolean) {
        fragment?.activity?.let { activity ->
            PaymentSettingActivity.launch(context = activity, isAddPayment = isAddPayment, isFromMyPage = true)
        }
    }

    /**
     * Only the T-points setting type gets its own entry point; every other MineActionType opens
     * the general point list.
     */
    override fun launchPointListPage(type: MineActionType) {
        fragment?.activity?.let { activity ->
            when (type) {
                MineActionType.POINT_SETTING_SINOPAC_TPOINTS -> PointListActivity.launchTPoints(activity)
                else -> PointListActivity.launch(activity)
            }
        }
    }

    override fun launchCouponPage() {
        fragment?.activity?.let { activity ->
            CouponActivity.launch(activity)
        }
    }

    /**
     * The attempt extra is added only when adding a favorite, so the plain open carries no extra.
     */
    override fun launchFavorPage(isAddFavorite: Boolean) {
        fragment?.activity?.let { activity ->
            val intent = Intent()
            intent.setClass(activity, FavorV9Activity::class.java)
            if (isAddFavorite) {
                intent.putExtra(
                    "FAVOR_VIEW_ATTEMPT",
                    QuickAddressSettingType.OTHER.value
                )
            }
            activity.startActivity(intent)
        }
    }

    override fun launchLostPage() {
        fragment?.activity?.let { activity ->
            val intent = Intent()
            intent.setClass(activity, LostPropertyV9Activity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Started through the shared launcher so that the feedback-success result code can raise the
     * confirmation popup in the init callback.
     */
    override fun launchFeedbackPage() {
        fragment?.context?.let { context ->
            fragment?.activity?.let { activity ->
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
        }
    }

    /**
     * The update-password flag is wrapped in its own Bundle, which is then nested in the intent
     * under the profile bundle key.
     */
    override fun launchProfilePage(isUpdatePwd: Boolean) {
        fragment?.activity?.let { activity ->
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_UPDATE_PASSWORD", isUpdatePwd)
            val intent = Intent(activity, ProfileV9Activity::class.java)
            intent.putExtra("KEY_PROFILE_BUNDLE", bundle)
            activity.startActivity(intent)
            setMixpanelEventForAccountViewed()
        }
    }

    override fun launchGuidePage() {
        // The FAQ URL is read from the helper page prefs before the activity check and passed to
        // the web view as is.
        val faqURL: String = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.FAQ_KEY)
        fragment?.activity?.let { activity ->
            WebViewV9Activity.launch(context = activity, linkUrl = faqURL)
        }
    }

    override fun launchPrivacyPage() {
        fragment?.activity?.let { activity ->
            val url = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)
            // An empty privacy URL opens nothing; the compose web view gets a fixed top bar, the
            // privacy analytics key and a localized title.
            if (url.isNotEmpty()) {
                WebViewComposeActivity.launch(
                    context = activity,
                    url = url,
                    mixpanelKey = WebViewEvent.PRIVACY.key,
                    topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
                    title = activity.getString(R.string.myItem_button_privacy)
                )
            }
        }
    }

    /**
     * Uses the shared launcher so that SWITCH_LANGUAGE_SUCCESS returned by the language screen
     * triggers restartApp.
     */
    override fun launchLanguagePage() {
        fragment?.context?.let { context ->
            fragment?.activity?.let { activity ->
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
        }
    }

    override fun launchJapanCallCarPage() {
        fragment?.activity?.let { activity ->
            (activity as? MainPageActivity)?.apply {
                switchToJapanCallCarMap()
            }
        }
    }

    override fun unregister() {
        // After this, every method that reads the fragment becomes a no-op, including the result
        // callback, which also reads it.
        this.fragment = null
    }

    override fun recreateApp() {
        fragment?.activity?.recreate()
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes the login activity the only one in a new task;
     * finish() then also closes the current activity.
     */
    override fun restartApp() {
        fragment?.activity?.let { activity ->
            val intent = Intent(activity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun startToShareRide(onConfirm: () -> Unit) {
        // The strings are null if the fragment has no activity; the bundle is built anyway, but
        // the dialog below is shown only when an activity exists.
        val bundle = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                fragment?.activity?.getString(R.string.takeCar_alertTitle_shareYourTrip)
            )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment?.activity?.getString(R.string.takeCar_alertContext_shareYourTrip)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                fragment?.activity?.getString(R.string.takeCar_alertBtnTitle_share)
            )
        }

        val mAlertPatternDialogFragment = AlertPatternDialogFragment().apply {
            // Not cancelable, so back presses and outside taps do not dismiss it. Only the confirm
            // button runs onConfirm; the other actions are empty.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {

                override fun onConfirmClick() {
                    onConfirm()
                }

                override fun onCloseClick() {}

                override fun onSubActionClick() {}

                override fun onNegativeActionClick() {}

                override fun onMessageLinkUrlClick() {}
            })
        }

        fragment?.activity?.let {
            mAlertPatternDialogFragment.show(it.supportFragmentManager, mAlertPatternDialogFragment.tag)
        }
    }

    /**
     * The picture dialog is built from the given texts and drawable and shown on the activity's
     * fragment manager; confirmCallBack becomes its confirm listener.
     */
    override fun setMemberUpgradeDowngradeDialog(title: String, content: String, confirmString: String, drawableId: Int, confirmCallBack: () -> Unit) {
        fragment?.activity?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            val dialog = AlertPictureDialogFragment.newInstance(title, drawableId, content, confirmString)
            dialog.show(fragmentManager, dialog.tag)
            dialog.setConfirmListener(confirmCallBack)
        }
    }

    /**
     * The parameters are handed over as post data for the insurance page; the call does nothing
     * without an attached activity.
     */
    override fun openInsuranceWebView(url: String, postParams: Map<String, String>) {
        fragment?.activity?.let { activity ->
            WebViewActivity.launchInsuranceWebView(
                context = activity,
                linkUrl = url,
                postData = postParams
            )
        }
    }
}
