/*
 * Shows a bottom sheet, fixed at 337dp tall, with a title, a description and one of two buttons,
 * picked by whether a credit card is available. newInstance packs the three values into the
 * fragment arguments. setupDialog inflates the layout, sizes it, then reads those arguments back
 * to fill the views and wire the buttons. A host that wants to act on the payment button must
 * register a callback through setSwitchToCreditCardPageListener; that callback runs only after the
 * sheet dismisses itself.
 */
package dbx.weltavan.v9.payment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import dbx.weltavan.databinding.FragmentPayMessageDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.util.ScreenUtil

class PayMessageDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * Null means the payment button only dismisses the sheet.
     */
    var mSwitchToCreditCardPageCallBack: (() -> Unit)? = null

    private lateinit var binding: FragmentPayMessageDialogBinding

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The binding is assigned before setDialogHeight and the argument block below, which both
        // read it.
        binding = FragmentPayMessageDialogBinding
            .inflate(LayoutInflater.from(dialog.context), null, false)
            .also { dialog.setContentView(it.root) }

        setDialogHeight(binding.root)

        // With no arguments, or with a missing title or description, setupDialog returns early:
        // the sheet keeps its height but gets no text and no button or close listeners.
        arguments?.let { bundle ->
            val hasCreditCard = bundle.getBoolean(ARG_HASCREDITCARD)
            val title = bundle.getString(ARG_TITLE) ?: return@setupDialog
            val description = bundle.getString(ARG_DESCRIPTION) ?: return@setupDialog

            binding.apply {
                viewPopupTitle.apply {
                    setTitleText(title)
                    setCloseListener {
                        dismissAllowingStateLoss()
                    }
                }
                tvDescription.text = description
                // Exactly one button is visible: true shows the payment button, false shows the
                // primary button.
                belowPaymentButton.visibility = if(hasCreditCard) View.VISIBLE else View.GONE
                belowPrimaryButton.apply {
                    visibility = if(hasCreditCard) View.GONE else View.VISIBLE
                    // Runs for both cases but only shows when the primary button is visible, i.e.
                    // enabled with status true.
                    updateButtonStatus(!hasCreditCard)
                    setButtonClickListener {
                        dismissAllowingStateLoss()
                    }
                }
                belowPaymentButton.setOnClickListener {
                    // The sheet is dismissed before the callback runs, so the callback may open
                    // another screen without this sheet on top.
                    dismissAllowingStateLoss()
                    mSwitchToCreditCardPageCallBack?.invoke()
                }
            }
        }
    }

    companion object {

        fun newInstance(hasCreditCard: Boolean, title: String, description: String) =
            PayMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_HASCREDITCARD, hasCreditCard)
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                }
            }
    }

    private fun setDialogHeight(view: View) {
        val height = ScreenUtil().dp2px(337f)
        view.layoutParams.height = height
    }

    fun setSwitchToCreditCardPageListener(
        switchToCreditCardPageCallBack: (() -> Unit)
    ) {
        // Same effect as assigning mSwitchToCreditCardPageCallBack directly; the latest call
        // replaces any earlier callback.
        mSwitchToCreditCardPageCallBack = switchToCreditCardPageCallBack
    }
}

/**
 * These keys are shared between newInstance (write) and setupDialog (read).
 */
const val ARG_HASCREDITCARD = "hasCreditCard"
const val ARG_TITLE = "title"
const val ARG_DESCRIPTION = "description"
