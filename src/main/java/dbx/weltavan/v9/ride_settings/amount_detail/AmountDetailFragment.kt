/*
 * Shows a fare breakdown in a bottom sheet. The dialog reads an AmountDetailData from its
 * arguments and passes it to AmountDetailContent, which draws an optional warning banner, one row
 * per detail line, a divider and a total row. AmountDetailCta adds a single close button. Callers
 * must put the data into the arguments under AMOUNT_DETAIL_DATA before showing the sheet;
 * otherwise the content area stays empty. The dialog and the preview share
 * amountDetailContentPadding.
 */
package dbx.weltavan.v9.ride_settings.amount_detail

import android.os.Build

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.dialog.ComposeBaseBottomSheetDialog
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailData
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.caption_1
import dbx.weltavan.v9.base.compose.theme.h3
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailRow

class AmountDetailFragment : ComposeBaseBottomSheetDialog() {

    override val sheetContentPadding: PaddingValues = amountDetailContentPadding

    companion object {
        /**
         * The key must match the one used when the arguments bundle is filled.
         */
        const val TAG = "AmountDetailFragment"
        const val AMOUNT_DETAIL_DATA = "amountDetailData"
    }

    /**
     * Returns null when there are no arguments, or when the stored value is missing or is not an
     * AmountDetailData. API 33 and later use the typed getSerializable; older releases use the
     * deprecated untyped call with a safe cast, so a wrong type yields null rather than an
     * exception.
     */
    private fun getAmountDetailData(): AmountDetailData? = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            it.getSerializable(AMOUNT_DETAIL_DATA, AmountDetailData::class.java)
        else @Suppress("DEPRECATION") it.getSerializable(AMOUNT_DETAIL_DATA) as? AmountDetailData
    }

    override fun sheetTitle(): String = getString(R.string.super_app_help_driver_alert_title_amount_detail)

    @Composable
    override fun SheetContent() {
        // With null data the content area renders nothing.
        getAmountDetailData()?.let { AmountDetailContent(it) }
    }

    @Composable
    override fun SheetCta() {
        // The close button only dismisses; unlike onClose, it logs no analytics event.
        AmountDetailCta({ dismiss() })
    }

    override fun onClose() {
        setAnalyticsEventForCloseClicked()
        dismiss()
    }
}

/**
 * Stacks the breakdown from top to bottom: warning banner, detail rows, divider, total row. Each
 * part is skipped on its own condition, so empty data still yields a total row with a title.
 */
@Composable
fun AmountDetailContent(
    amountDetailData: AmountDetailData
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Null and empty strings both hide the banner; a string of spaces still shows it.
        val warningMessage = amountDetailData.warningMessage?.takeIf { it.isNotEmpty() }
        if (warningMessage != null) {
            // The first padding sits outside the gray rounded background as a margin, and the
            // second sits inside it; swapping their order would change which area is colored.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, bottom = 12.dp)
                    .background(color = colorResource(R.color.gray_150), shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_report),
                    contentDescription = null
                )
                Text(
                    text = warningMessage,
                    modifier = Modifier.padding(start = 4.dp),
                    style = caption_1
                )
            }
        }
        amountDetailData.detailRows.forEach { row ->
            AmountDetailRowContent(
                title = row.title,
                amount = row.amount
            )
        }
        // Without rows the divider is left out, so the total row follows the banner directly.
        if (amountDetailData.detailRows.isNotEmpty()) {
            Divider(
                modifier = Modifier.padding(bottom = 12.dp),
                color = colorResource(R.color.gray_300)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weights 2:1 the title gets two thirds of the width: on a 300dp row, after 4dp
            // padding on each side, that is about 194.7dp against 97.3dp. When totalFare is null
            // this is the only weighted child, so it takes the full width.
            Text(
                modifier = Modifier.weight(2f),
                text = amountDetailData.totalFareTitle
                    ?: stringResource(R.string.super_app_help_driver_title_estimated_fare),
                style = body_1
            )
            val totalFareText = amountDetailData.totalFare
            if (totalFareText != null) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = totalFareText,
                    style = h3,
                    color = colorResource(R.color.primary_orange),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Draws one detail line with the same 2:1 split as the total row, so titles and amounts line up in
 * columns.
 */
@Composable
private fun AmountDetailRowContent(
    title: String,
    amount: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(2f),
            text = title,
            style = body_1
        )
        Text(
            modifier = Modifier.weight(1f),
            text = amount,
            style = body_1,
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun AmountDetailCta(
    onPrimaryClick: () -> Unit
) {
    // The button is always enabled; the caller decides what a click does.
    PrimaryButtonGroup(
        primaryText = stringResource(R.string.payment_title_close),
        enabled = true,
        onPrimaryClick = onPrimaryClick,
    )
}

val amountDetailContentPadding = PaddingValues(
    start = 16.dp,
    top = 0.dp,
    end = 16.dp,
    bottom = 16.dp
)

/**
 * Previews the sheet with sample data, in the same frame and padding the dialog uses, with click
 * handlers that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun AmountDetailFragmentPreview() {
    val amountDetailData = AmountDetailData(
        totalFare = "$600",
        totalFareTitle = "預估車資",
        detailRows = listOf(
            AmountDetailRow("起步價", "$300"),
            AmountDetailRow("里程費", "$200"),
            AmountDetailRow("系統維運費", "$50"),
            AmountDetailRow("優惠券", "- $30")
        ),
        warningMessage = "因適逢特殊節日及任務需求激增，費用將微幅調漲。"
    )
    BaseBottomSheetFrame(
        title = stringResource(R.string.super_app_help_driver_alert_title_amount_detail),
        showClose = true,
        onCloseClick = {},
        content = {
            AmountDetailContent(
                amountDetailData = amountDetailData
            )
        },
        bottomContent = {
            AmountDetailCta(
                onPrimaryClick = {},
            )
        },
        contentPadding = amountDetailContentPadding
    )
}
