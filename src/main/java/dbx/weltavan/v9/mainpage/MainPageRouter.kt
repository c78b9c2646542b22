/*
 * Turns main-page presenter requests into navigation, dialogs and deep-link handling on a held
 * MainPageActivity, as the MainPageContract.Router implementation. Every action starts from the
 * nullable activity reference and does nothing once unregister has cleared it, so calls only take
 * effect between construction and unregister. Dialogs either go through the injected
 * AlertDialogBuilder or are shown as DialogFragments on the activity's supportFragmentManager.
 * Deep links from an Intent go through AppSchemeUtil listeners that switch the bottom navigation
 * tab and, for some targets, start a second activity on top.
 */
package dbx.weltavan.v9.mainpage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundExpiredCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBoundExpiredReadClicked
import dbx.weltavan.v9.announcement.AnnouncementV9DialogFragment
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.api_object.BoundPayType
import dbx.weltavan.v9.base.util.AppSchemeUtil
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.mine.coupon.CouponActivity
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.point.list.PointListActivity
import dbx.weltavan.v9.schedule.ScheduleActivity

/**
 * The activity is a var so that unregister can drop it; each method reads it through a safe call
 * instead of holding its own copy.
 */
class MainPageRouter(
    val alertDialogBuilder: AlertDialogBuilder,
    val appSchemeUtils: AppSchemeUtil,
    var activity: MainPageActivity?
) : MainPageContract.Router {

    /**
     * After this, every router action that needs the activity silently does nothing, except
     * handleDeepLinkRedirectToPage, which then passes null on.
     */
    override fun unregister() {
        activity = null
    }

    /**
     * The four listeners are set on the shared AppSchemeUtil before handleIntentUriData, so they
     * are in place when that call reads the intent's URI data; a null intent or a cleared activity
     * skips everything.
     */
    override fun launchDeepLinkPage(intent: Intent?) {
        intent?.let {
            activity?.let { context ->
                appSchemeUtils.run {
                    setGoToHomePageListener {
                        context.selectFragmentItemId(R.id.navHome)
                    }
                    setGoToCouponPageListener {
                        context.selectFragmentItemId(R.id.navMine)
                        // Inside this listener, it is the listener's own argument handed to
                        // CouponActivity.launch, not the intent from the outer let.
                        CouponActivity.launch(context, it)
                    }
                    setGoToPointListPageListener {
                        context.selectFragmentItemId(R.id.navMine)
                        PointListActivity.launch(context)
                    }
                    setGoToLifeHouseListener {
                        context.selectFragmentItemId(R.id.navLifeHouse)
                    }
                    handleIntentUriData(it)
                }
            }
        }

    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun getExpiredCardPopUpString(activity: Activity): Pair<String, String> {
        val expiredData = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        val paymentType = expiredData?.payType
        return when (paymentType) {
            BoundPayType.CREDIT.value -> activity.getString(
                R.string.payment_alert_title_credit_expired
            ) to activity.getString(
                R.string.payment_alert_content_credit_expired,
                expiredData?.customName
            )

            BoundPayType.LINE_PAY.value -> activity.getString(
                R.string.payment_alert_title_linepay_expired
            ) to activity.getString(
                R.string.payment_alert_content_linepay_expired
            )

            BoundPayType.EASY_CARD_PAY.value -> activity.getString(
                R.string.payment_alert_title_easycard_expired
            ) to activity.getString(
                R.string.payment_alert_content_easycard_expired
            )

            // default 是信用卡
            else -> activity.getString(
                R.string.payment_alert_title_credit_expired
            ) to activity.getString(
                R.string.payment_alert_content_credit_expired
            )

        }
    }

    override fun showCardExpiredDialog(confirmCallback: () -> Unit) {
        activity?.run {
            // The pop-up strings are built twice, once for the title and once for the content, so
            // the singleton is read twice. Confirm logs the read event before running the caller's
            // callback, while cancel and close both log the same cancel event.
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = this,
                fragmentManager = supportFragmentManager,
                title = getExpiredCardPopUpString(this).first,
                content = getExpiredCardPopUpString(this).second,
                confirmString = getString(R.string.rebind_card_text),
                confirmCallBack = {
                    setMixpanelEventForBoundExpiredReadClicked()
                    confirmCallback.invoke()
                },
                cancelCallBack = {
                    setMixpanelEventForBoundExpiredCancelClicked()
                },
                closeCallBack = {
                    setMixpanelEventForBoundExpiredCancelClicked()
                }
            )
        }
    }

    override fun launchScheduleActivity() {
        activity?.run {
            ScheduleActivity.launchWithBackToMainCallCarPage(this)
        }
    }

    /**
     * The it of the outer let is copied into a local named activity, which shadows the property
     * for the rest of this block.
     */
    override fun showAnnouncement(announcementDataObj: AnnouncementDataObj) {
        activity?.let {
            val fragment = AnnouncementV9DialogFragment.newInstance(announcementDataObj)
            val activity = it
            fragment.show(
                activity.supportFragmentManager,
                fragment.tag
            )
        }
    }

    override fun openJapanCallCarMapPage() {
        // Looks up HomeServiceFragment by its class name as tag and asks it to open the Japan
        // call-car page; the back stack is popped whether or not that fragment was found.
        activity?.supportFragmentManager?.let {
            val fragment =
                it.findFragmentByTag(HomeServiceFragment::class.java.name)
            if (fragment is HomeServiceFragment) fragment.goToJapanCallCarPage()
            it.popBackStack()
        }
    }

    override fun showJapanCallCarDialog(
        onConfirm: () -> Unit,
        onClose: () -> Unit,
        onEdit: () -> Unit
    ) {
        activity?.supportFragmentManager?.let {
            // Not cancelable, so the user has to leave through one of the dialog's actions rather
            // than back or an outside touch.
            val dialogFragment = AlertPatternDialogFragment()
            dialogFragment.isCancelable = false
            // Texts are passed as plain string arguments under these fixed keys; each getString
            // re-reads the activity property, so a cleared activity yields null values.
            val bundle = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    activity?.getString(R.string.japan_order_car_alert_title_order_car)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    activity?.getString(R.string.japan_order_car_alert_content_order_car)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    activity?.getString(R.string.japan_order_car_alert_button_confirm)
                )
                putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    activity?.getString(R.string.japan_order_car_alert_button_cancel)
                )
            }
            dialogFragment.arguments = bundle
            // Confirm, the negative button (edit) and close map to the three callbacks, while the
            // message-link and sub-action clicks are left empty.
            dialogFragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm()
                }

                override fun onMessageLinkUrlClick() {

                }

                override fun onNegativeActionClick() { //編輯
                    onEdit()
                }

                override fun onSubActionClick() {

                }

                override fun onCloseClick() {
                    onClose()
                }

            })
            dialogFragment.show(it, dialogFragment.tag)
        }
    }

    override fun launchAddPaymentPage() {
        activity?.run {
            AddPaymentActivity.launch(this)
        }
    }

    override fun showUnBindPopUpOnTrip() {
        activity?.run {
            // Uses one-button dialog with resource title and content, passing no confirm text or
            // callback.
            alertDialogBuilder.showOneButtonPopupDialog(
                context = this,
                fragmentManager = supportFragmentManager,
                title = getString(R.string.asia_miles_del),
                content = getString(R.string.bound_max_wr_task_count_dialog_content)
            )
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        activity?.run {
            // Shows the caller's error text as the body under the fixed notify title, with an
            // explicit confirm label.
            alertDialogBuilder.showOneButtonPopupDialog(
                context = this,
                fragmentManager = supportFragmentManager,
                title = getString(R.string.callCarNotify_alertTitle_notify),
                content = errorMsg,
                confirmString = getString(R.string.alert_button_confirm)
            )
        }
    }

    override fun handleDeepLinkRedirectToPage(deeplinkString: String) {
        // Forwards the raw deep-link string with the current activity, which is null after
        // unregister.
        AppActionIntent().notificationAction(activity, deeplinkString)
    }
}
