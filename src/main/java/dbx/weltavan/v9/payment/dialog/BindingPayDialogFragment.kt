/*
 * Bottom sheet that asks the user to bind a credit card. Callers register optional close, settings
 * and resume callbacks before showing it. `setupDialog` inflates the content and wires the title
 * close button and primary button to those callbacks. The sheet cannot be dismissed by back press
 * or outside tap, so it closes only through the close button or through code.
 */
package dbx.weltavan.v9.payment.dialog

import android.app.Dialog
import android.view.LayoutInflater
import dbx.weltavan.databinding.FragmentBindingPayDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity

class BindingPayDialogFragment : WeltaVanV9BottomSheetDialog() {
    private lateinit var binding: FragmentBindingPayDialogBinding
    /**
     * All three callbacks are nullable and held only in fields, so they are lost if the fragment
     * is recreated.
     */
    private var closeCallBack: (() -> Unit)? = null
    private var creditSettingsCallBack: (() -> Unit)? = null
    private var onResumeCallBack: (() -> Unit)? = null
    fun setOnCloseListener(closeCallBack: () -> Unit) {
        this.closeCallBack = closeCallBack
    }

    fun setOnCreditSettingListener(creditSettingsCallBack: () -> Unit) {
        this.creditSettingsCallBack = creditSettingsCallBack
    }

    fun setOnResumeListener(onResumeCallBack: () -> Unit) {
        this.onResumeCallBack = onResumeCallBack
    }

    /**
     * Content is inflated with a null parent and set directly on the dialog rather than returned
     * from a view-creation method.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding = FragmentBindingPayDialogBinding.inflate(
            LayoutInflater.from(dialog.context),
            null,
            false
        )
        dialog.setContentView(binding.root)
        // Dismisses first and then notifies the caller. The state-loss variant avoids an exception
        // if state was already saved.
        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
            closeCallBack?.invoke()
        }
        // Starts `AddPaymentActivity` from the dialog's context and then notifies the caller. The
        // sheet itself stays open.
        binding.belowPrimaryButton.setButtonClickListener {
            AddPaymentActivity.launch(dialog.context)
            creditSettingsCallBack?.invoke()
        }
        isCancelable = false
    }

    /**
     * Fires on every resume, including when returning from `AddPaymentActivity`.
     */
    override fun onResume() {
        super.onResume()
        onResumeCallBack?.invoke()
    }

    companion object {
        /**
         * 建立綁定信用卡dialog
         *
         * @return BindingPayDialogFragment
         */
        fun newInstance(): BindingPayDialogFragment {
            return BindingPayDialogFragment()
        }
    }
}
