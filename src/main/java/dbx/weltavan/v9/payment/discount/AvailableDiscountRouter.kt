/*
 * Routes the available-discount dialog's actions to other screens and popup dialogs. It holds a
 * nullable reference to the fragment, and each action first reaches that fragment's context, so it
 * does nothing once the reference is cleared or the fragment has no context. Binding opens the
 * point-binding page, and the two dialogs explain what the user must set up about the default
 * card. When the user confirms the credit-card dialog, the payment settings page opens and then
 * the caller's callback runs.
 */
package dbx.weltavan.v9.payment.discount

import android.content.Context
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.point.binding.PointBindingActivity

class AvailableDiscountRouter(
        var fragment: AvailableDiscountDialogFragment?,
        val alertDialogBuilder: AlertDialogBuilder
) : AvailableDiscountContract.Router {

    /**
     * After the reference is cleared, every method in this class finds a null fragment and returns
     * without acting.
     */
    override fun unregister() {
        fragment = null
    }

    override fun goToBindingPage(settingObj: PointSettingObj) {
        fragment?.let {
            it.context?.let { context ->
                PointBindingActivity.launch(context, settingObj)
            }
        }
    }

    override fun showToCreditCardSettingDialog(pointType: Int, creditCardPageOpenCallBack: (() -> Unit)) {

        fragment?.let {
            it.context?.let { context ->
                val alertMsg: String = when  {
                    pointType == PointType.CTBC.value ->  {
                        context.getString(R.string.ctbc_is_not_default_payment_method)
                    }

                    pointType == PointType.SinoPac.value -> {
                        "請使用永豐 55688 聯名卡做為您的綁定支付預設卡片，是否前往設定？"
                    }

                    else -> {
                        ""
                    }
                }

                // The dialog is attached through the fragment's parent FragmentManager, so it is
                // shown by the host rather than as a child of the discount dialog.
                alertDialogBuilder.showTwoButtonPopupDialog(
                        context,
                        it.parentFragmentManager,
                        context.getString(R.string.change_payment_method),
                        alertMsg,
                        false,
                        context.getString(R.string.confirm_go_settings),
                        context.getString(R.string.alert_button_cancel),
                        {
                            // The settings page is launched before the callback runs. If the
                            // fragment was unregistered in the meantime, only the callback still
                            // fires.
                            launchCreditSettingPage()
                            creditCardPageOpenCallBack.invoke()
                        })
            }
        }

    }

    override fun showNeedToBindCardDialog() {
        fragment?.let {
            it.context?.let { context ->

                alertDialogBuilder.showOneButtonPopupDialog(
                        context,
                        it.parentFragmentManager,
                        context.getString(R.string.change_payment_method),
                        "請綁定永豐 55688 聯名卡做為您的綁定支付預設卡片",
                        context.getString(R.string.alert_button_IKnow))
            }
        }

    }

    private fun launchCreditSettingPage() {
        fragment?.let {
            it.context?.let { context ->
                PaymentSettingActivity.launch(context)
            }
        }
    }

    override fun closePage() {
        // Dismissing while allowing state loss avoids an exception if this runs after the host has
        // saved its state. A null fragment makes this a no-op.
        fragment?.dismissAllowingStateLoss()
    }
}
