/*
 * Handles navigation and alert dialogs for the promotion screen, acting through the
 * PromotionFragment it is given. Activities are launched with the fragment's context. Dialogs are
 * AlertPatternDialogFragment instances configured by a Bundle of string extras and shown on the
 * host activity's fragment manager. The requireContext and requireActivity calls throw if the
 * fragment is detached, while openPointBinding quietly does nothing in that case.
 */
package dbx.weltavan.v9.ride_settings.promotion

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.point.binding.PointBindingActivity

class PromotionRouter(private val fragment: PromotionFragment) : PromotionContract.Router {

    override fun dismiss() {
        fragment.dismiss()
    }

    override fun openPointBinding(pointSettingObj: PointSettingObj) {
        // The safe call on context means nothing is launched once the fragment has lost its
        // context.
        fragment.context?.run {
            PointBindingActivity.launch(this, pointSettingObj)
        }
    }

    override fun openCreditCardSettingPage() {
        // requireContext throws IllegalStateException when the fragment is detached, unlike the
        // context-checked launch above.
        PaymentSettingActivity.launch(fragment.requireContext())
    }

    override fun showToCreditCardSettingDialog(pointType: Int, onConfirm: () -> Unit) {
        // The message depends on the point type: CTBC uses a string resource (empty if there is no
        // context), SinoPac uses fixed text, and any other value gives an empty message.
        val messageStr = when (pointType) {
            PointType.CTBC.value -> {
                fragment.context?.getString(R.string.ctbc_is_not_default_payment_method) ?: ""
            }
            PointType.SinoPac.value -> {
                "請使用永豐 55688 聯名卡做為您的綁定支付預設卡片，是否前往設定？"
            }
            else -> {
                ""
            }
        }
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_TITLE", "更改預設支付方式")
        bundle.putString("EXTRA_KEY_ALERT_MESSAGE", messageStr)
        bundle.putString("EXTRA_KEY_CONFIRM", "立即設定")
        // The value put here is null when the fragment has no context.
        bundle.putString("EXTRA_KEY_NEGATIVE_ACTION", fragment.context?.getString(R.string.alert_button_cancel))

        AlertPatternDialogFragment().apply {
            // A non-cancelable dialog forces a button choice; only the confirm button runs
            // onConfirm, and the other callbacks do nothing.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onNegativeActionClick() {}
                override fun onConfirmClick() {
                    onConfirm()
                }
                override fun onCloseClick() {}
                override fun onSubActionClick() {}
                override fun onMessageLinkUrlClick() {}
            })
            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * Shows an informational dialog with a fixed title and message and a single confirm label;
     * every listener below is empty, so no callback runs on any click.
     */
    override fun showNeedToBindCardDialog() {
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_TITLE", "更改預設支付方式")
        bundle.putString("EXTRA_KEY_ALERT_MESSAGE", "請綁定永豐 55688 聯名卡做為您的綁定支付預設卡片")
        // fragment.getString throws if the fragment is not attached to a context.
        bundle.putString("EXTRA_KEY_CONFIRM", fragment.getString(R.string.alert_button_IKnow))
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle

            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {

                override fun onConfirmClick() {

                }

                override fun onNegativeActionClick() {
                }

                override fun onCloseClick() {
                }

                override fun onSubActionClick() {
                }

                override fun onMessageLinkUrlClick() {
                }

            })

            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }
}
