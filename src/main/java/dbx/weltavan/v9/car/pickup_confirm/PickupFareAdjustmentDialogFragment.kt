/*
 * Shows a bottom sheet that cannot be cancelled and that holds a title, a formatted payable fare
 * and a confirm button. newInstance stores the fare in the arguments bundle, and the payableFare
 * getter reads it back for SheetContent. Callers attach callbacks with setOnConfirmListener and
 * setOnCloseListener. These are held only in fields, not in the bundle, so each instance that is
 * shown needs them set. Confirm dismisses the sheet and then calls the confirm callback; closing
 * logs an analytics event, runs the base close, then calls the close callback.
 */
package dbx.weltavan.v9.car.pickup_confirm

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.dialog.ComposeBaseBottomSheetDialog
import java.text.NumberFormat

/**
 * 上車確認時提醒車資已經調整
 */
class PickupFareAdjustmentDialogFragment : ComposeBaseBottomSheetDialog() {

    companion object {
        const val TAG = "PickupFareAdjustmentDialogFragment"
        private const val ARG_PAYABLE_FARE = "arg_payable_fare"

        /**
         * Build the fragment through this; requireArguments in payableFare throws if arguments
         * were never set.
         */
        fun newInstance(payableFare: Int): PickupFareAdjustmentDialogFragment {
            return PickupFareAdjustmentDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAYABLE_FARE, payableFare)
                }
            }
        }
    }

    private var onConfirm: (() -> Unit)? = null
    private var onCloseClick: (() -> Unit)? = null

    /**
     * Read on every access; Bundle.getInt returns 0 if the key is absent.
     */
    private val payableFare: Int
        get() = requireArguments().getInt(ARG_PAYABLE_FARE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside do not dismiss the sheet, so it ends only through the
        // confirm button or onClose.
        super.setCancelable(false)
    }

    override fun sheetTitle(): String {
        return getString(R.string.super_app_pickup_fare_adjustment_title)
    }

    @Composable
    override fun SheetContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.super_app_pickup_fare_adjustment_total),
                style = myTypography.body1
            )
            // Uses the default locale's digit grouping, so 1250 shows as $1,250 where commas group
            // digits; the dollar sign is fixed whatever the locale.
            Text(
                text = "$" + NumberFormat.getNumberInstance().format(payableFare),
                modifier = Modifier.padding(top = 4.dp),
                style = myTypography.d2,
                color = primaryOrange
            )
            Text(
                text = stringResource(R.string.super_app_pickup_fare_adjustment_content),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                style = myTypography.body1,
                color = gray700
            )
        }
    }

    @Composable
    override fun SheetCta() {
        // Dismisses first, then runs onConfirm if one was set; without a listener the button only
        // closes the sheet.
        PrimaryButtonGroup(
            primaryText = stringResource(R.string.super_app_pickup_fare_adjustment_confirm),
            enabled = true,
            onPrimaryClick = {
                dismiss()
                onConfirm?.invoke()
            }
        )
    }

    /**
     * Analytics is logged before the base close runs, and the caller's close callback comes last.
     */
    override fun onClose() {
        setAnalyticsEventForCloseClicked()
        super.onClose()
        onCloseClick?.invoke()
    }

    override val sheetContentPadding: PaddingValues = PaddingValues(
        start = 20.dp,
        end = 20.dp,
        top = 0.dp,
        bottom = 24.dp
    )

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseClick = listener
    }
}
