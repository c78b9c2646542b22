/*
 * Navigates from the coupon screen: it opens the QR-code page in the fragment's container and
 * builds the success dialog shown after a promo code is added. The dialog's text and buttons
 * depend on whether ValidCreditCardDataSingleton reports a credit card. With a card, the dialog
 * offers a single continue button. Without one, confirm opens the add-payment action and a
 * negative button continues. Every dialog button logs an analytics event. The fragment reference
 * can be null and is cleared by unregister; after that, all navigation calls do nothing.
 */
package dbx.weltavan.v9.mine.coupon

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMyCouponGotoBindClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMyCouponReturnHomeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMyCouponTaskNavigateClicked
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.mine.coupon.qrcode.CouponQRCodeFragment
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithUpDown
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.model.NotificationActionType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class CouponRouter(private var fragment: CouponFragment?) : CouponContracts.Router {

    override fun startQRCodePage() {
        val couponQRCodeFragment = CouponQRCodeFragment()
        fragment?.replaceCommitPageWithUpDown(
            R.id.couponFragmentContainer,
            couponQRCodeFragment
        )
    }

    override fun showSuccessPopUpDialog() {
        // Nothing is shown if the fragment has no activity or context, for example after
        // unregister.
        fragment?.activity?.supportFragmentManager?.let {
            fragment?.context?.let { context ->
                val hasCreditCard = ValidCreditCardDataSingleton.hasCreditCard()
                val alertFragment = AlertPatternDialogFragment()
                val title = context.getString(R.string.ticket_pop_title_success)
                val content = if (hasCreditCard) {
                    context.getString(R.string.ticket_toast_title_success)
                } else {
                    context.getString(R.string.ticket_title_success_bound_payment_only)
                }
                // The help URL is resolved once when the dialog is built and captured by
                // onMessageLinkUrlClick below.
                val getHelpPageObjURL =
                    fragment?.context?.let { HelperPagePrefs() }
                        ?.getGetHelpPageObjURL(HelperPagePrefsKey.APPLY_RIDE_CREDIT_KEY)
                        ?: ""
                // The arguments use string keys, so a misspelt key here is not caught at compile
                // time.
                val bundle = Bundle()
                bundle.putString("EXTRA_KEY_TITLE", title)
                bundle.putString("EXTRA_KEY_ALERT_MESSAGE", content)

                // With a card, there is one button, labelled continue redeem. Without a card,
                // confirm becomes the bind-payment button and continue redeem moves to the
                // negative action.
                if (hasCreditCard) {
                    bundle.putString(
                        "EXTRA_KEY_CONFIRM",
                        context.getString(R.string.ticket_confirm_continue_redeem)
                    )
                } else {
                    bundle.putString(
                        "EXTRA_KEY_CONFIRM",
                        context.getString(R.string.call_car_order_detail_button_title_bind)
                    )
                    bundle.putString(
                        "EXTRA_KEY_NEGATIVE_ACTION",
                        context.getString(R.string.ticket_confirm_continue_redeem)
                    )
                }

                bundle.putString(
                    "EXTRA_KEY_ALERT_MESSAGE_FORMAT_URL",
                    context.getString(
                        R.string.ticket_description
                    )
                )

                alertFragment.arguments = bundle
                // The dialog cannot be dismissed by back or by touching outside, so the user must
                // leave through one of the listener's actions.
                alertFragment.isCancelable = false
                alertFragment.setOnActionClickListener(object :
                    AlertPatternDialogFragment.OnActionClickListener {
                    // With a card, confirm only logs the return-home event; without a card, it
                    // opens the add-payment notification action and logs go-to-bind.
                    override fun onConfirmClick() {
                        if (hasCreditCard) {
                            setMixpanelEventForMyCouponReturnHomeClicked()
                            return
                        }
                        AppActionIntent().notificationAction(
                            context,
                            NotificationActionType.MEMBER_ADD_PAYMENT.value
                        )
                        setMixpanelEventForMyCouponGotoBindClicked()
                    }

                    override fun onCloseClick() {
                        setMixpanelEventForMyCouponReturnHomeClicked()
                    }

                    override fun onNegativeActionClick() {
                        setMixpanelEventForMyCouponReturnHomeClicked()
                    }

                    // The help page opens only while the fragment still has an activity, but the
                    // navigate event is logged in every case.
                    override fun onMessageLinkUrlClick() {
                        fragment?.run {
                            activity?.let { WebViewActivity.launch(it, getHelpPageObjURL) }
                        }
                        setMixpanelEventForMyCouponTaskNavigateClicked()
                    }


                })
                alertFragment.show(it, alertFragment.tag)
            }
        }

    }

    /**
     * Called from the presenter's onDestroyView; it drops the fragment so the router no longer
     * holds the screen.
     */
    override fun unregister() {
        fragment = null
    }
}
