/*
 * Shows a non-draggable, fully expanded bottom sheet that lists a payment statement and asks the
 * user to confirm it. newInstance stores a serialized PaymentStatementModel in the arguments.
 * SheetContent reads it back, derives the two caution flags and the row list, and hands a
 * PaymentStatementDialogUiModel to PaymentStatementDialogContent. SheetCta renders confirm and
 * cancel: both dismiss, and confirm then notifies the listener set through
 * setPaymentConfirmListener. The close action logs an analytics event before dismissing.
 */
package dbx.weltavan.v9.payment.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.dialog.ComposeBaseBottomSheetDialog

class PaymentStatementDialogFragment : ComposeBaseBottomSheetDialog() {

    /**
     * Held only in memory, not in arguments; while null, confirm just dismisses.
     */
    private var callback: PaymentConfirmListener? = null
    private val paymentStatementRowsBuilder = PaymentStatementRowsBuilder()

    override fun sheetTitle(): String = getString(R.string.pay_detail_alert_title_check)

    interface PaymentConfirmListener {
        fun onConfirmClick()
    }

    @Composable
    override fun SheetContent() {
        // Missing arguments or model leave the content empty, but SheetCta still renders its
        // buttons.
        val paymentStatementModel = getPaymentStatementModel() ?: return
        // paymentAmount is a literal dollar sign followed by payAmt, e.g. payAmt 250 gives "$250".
        val uiModel = PaymentStatementDialogUiModel(
            paymentTitle = getString(R.string.super_app_help_driver_title_estimated_fare),
            paymentAmount = "$${paymentStatementModel.payAmt}",
            showRatioCaution = shouldShowRatioCaution(paymentStatementModel),
            showDiscountCautionSection = shouldShowDiscountCautionSection(paymentStatementModel),
            rows = paymentStatementRowsBuilder.build(requireContext(), paymentStatementModel)
        )
        PaymentStatementDialogContent(model = uiModel)
    }

    @Composable
    override fun SheetCta() {
        PrimarySecondaryButtonGroup(
            primaryText = stringResource(id = R.string.common_alert_button_payment_confirm),
            secondaryText = stringResource(id = R.string.alert_button_cancel),
            primaryEnabled = true,
            secondaryEnabled = true,
            onPrimaryClick = remember(this) {
                {
                    dismiss()
                    // Dismiss happens first, then the listener is told the payment was confirmed.
                    callback?.onConfirmClick()
                }
            },
            onSecondaryClick = remember(this) {
                {
                    dismiss()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getPaymentStatementModel(): PaymentStatementModel? {
        val bundle = arguments ?: return null
        // API 33+ uses the typed overload; older versions cast with as?, so a value of another
        // type yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(
                EXTRA_KEY_PAYMENT_STATEMENT_MODEL,
                PaymentStatementModel::class.java
            )
        } else {
            bundle.getSerializable(EXTRA_KEY_PAYMENT_STATEMENT_MODEL) as? PaymentStatementModel
        }
    }

    /**
     * Unlike cancel, close logs an analytics event before dismissing.
     */
    override fun onClose() {
        setAnalyticsEventForCloseClicked()
        dismiss()
    }

    private fun shouldShowRatioCaution(paymentStatementModel: PaymentStatementModel): Boolean {
        // QR-code payments never show the ratio caution, whatever the other fields hold.
        if (paymentStatementModel.isQRCode) return false
        // Null agentBillDetail or bonusFare counts as 0: isShowRatioCaution null with bonusFare 0
        // gives false; bonusFare 5 gives true.
        return paymentStatementModel.isShowRatioCaution == true ||
            (paymentStatementModel.agentBillDetail?.bonusFare ?: 0) > 0
    }

    private fun shouldShowDiscountCautionSection(paymentStatementModel: PaymentStatementModel): Boolean {
        // Business signing suppresses the discount caution even when isShowDiscountCaution is
        // true.
        return paymentStatementModel.isShowDiscountCaution && !paymentStatementModel.isBusinessSigning
    }

    fun setPaymentConfirmListener(callback: PaymentConfirmListener) {
        this.callback = callback
    }

    override fun isDraggable(): Boolean = false

    companion object {
        /**
         * Shared by newInstance (write) and getPaymentStatementModel (read).
         */
        private const val EXTRA_KEY_PAYMENT_STATEMENT_MODEL = "EXTRA_KEY_PAYMENT_STATEMENT_MODEL"

        fun newInstance(paymentStatementModel: PaymentStatementModel): PaymentStatementDialogFragment =
            PaymentStatementDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_KEY_PAYMENT_STATEMENT_MODEL, paymentStatementModel)
                }
            }
    }
}
