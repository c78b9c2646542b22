package dbx.weltavan.v9.ride_settings.amount_detail

import android.os.Build

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.dialog.ComposeBaseBottomSheetDialog
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailData

class AmountDetailFragment : ComposeBaseBottomSheetDialog() {

    override val sheetContentPadding: PaddingValues = amountDetailContentPadding

    companion object {
        const val TAG = "AmountDetailFragment"
        const val AMOUNT_DETAIL_DATA = "amountDetailData"
    }

    /**
     * Null when arguments are absent or the entry is missing or of another type. SheetContent then
     * renders nothing.
     */
    private fun getAmountDetailData(): AmountDetailData? = arguments?.let {
        // API 33 added the typed getSerializable. Older versions need the deprecated call plus a
        // safe cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            it.getSerializable(AMOUNT_DETAIL_DATA, AmountDetailData::class.java)
        else @Suppress("DEPRECATION") it.getSerializable(AMOUNT_DETAIL_DATA) as? AmountDetailData
    }

    override fun sheetTitle(): String = getString(R.string.super_app_help_driver_alert_title_amount_detail)

    @Composable
    override fun SheetContent() {
        getAmountDetailData()?.let { AmountDetailContent(it) }
    }

    @Composable
    override fun SheetCta() {
        AmountDetailCta({ dismiss() })
    }

    override fun onClose() {
        setAnalyticsEventForCloseClicked()
        dismiss()
    }
}
