/*
 * Lays out the detail view of a matched order as one top-aligned column: a title block, an
 * optional rider card with action buttons, a progress bar, a pair of step addresses, payment
 * details and an optional invoice, with dividers between the last sections. The composable holds
 * no state of its own. Every value arrives as a parameter, so it recomposes only when the caller
 * passes new data. Button clicks on the rider card are reported back through onActionBtnClick.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.ui.components.common.RiderInfoCard
import com.business.globalexpress.ui.components.common.actionFlagListToComposableActionList
import com.business.globalexpress.ui.components.orderdetail.DetailAddressInfo
import com.business.globalexpress.ui.components.orderdetail.DetailInvoice
import com.business.globalexpress.ui.components.orderdetail.DetailPayInfo
import com.business.globalexpress.ui.components.orderdetail.DetailTitleInfo
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.gray250
import com.weltavan.compose.ui.components.common.ProgressIndicator

/**
 * The nullable parameters mark sections that may be missing: a null rider, invoice, or either step
 * drops its section, while payment is always forwarded even when null.
 */
@Composable
fun OrderDetailMatch(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    status: String?,
    date: String?,
    actionFlags: List<ActionFlag>?,
    rider: RiderObj?,
    onActionBtnClick: (Int) -> Unit,
    code: String?,
    firstStep: StepsObj?,
    secondStep: StepsObj?,
    payment: PaymentObj?,
    invoice: InvoiceObj?,
    progress: Int,
    total: Int,
    isShowActions : Boolean
) {

    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The false flag and the compare-counter title string are fixed for this screen; the other
        // text fields are forwarded unchanged.
        DetailTitleInfo(
            Modifier.padding(16.dp, 4.dp, 16.dp, 0.dp),
            false,
            title,
            subtitle,
            status,
            date,
            code,
            stringResource(R.string.globalexpress_order_detail_compare_counter_title),
        )

        // rider profile.
        if (rider != null)
            // The action list is built from actionFlags together with isShowActions, and
            // onActionBtnClick is passed down so the card's buttons report to this screen's
            // caller.
            RiderInfoCard(
                Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp),
                rider,
                actionFlagListToComposableActionList(actionFlags, isShowActions),
                onActionBtnClick,
            )

        // The arguments are positional, total before progress; for an order at step 2 of 4 the
        // call receives (4, 2), so swapping them changes what is shown.
        ProgressIndicator(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            total, progress
        )

        // display address info.
        if (firstStep != null && secondStep != null) DetailAddressInfo(
            Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp),
            firstStep, secondStep,
        )

        // The dividers are unconditional, so both still appear when the address or invoice section
        // is skipped.
        Divider(Modifier.padding(12.dp), color=gray250)

        // payment may be null here, so DetailPayInfo has to accept a missing value.
        DetailPayInfo(
            Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
            payment
        )

        Divider(Modifier.padding(12.dp), color=gray250)

        // The invoice block renders only when an invoice exists, leaving the preceding divider as
        // the column's last element otherwise.
        if (invoice != null) DetailInvoice(
            Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
            invoice
        )
    }
}

/**
 * Renders in both light and dark themes at a fixed 440 by 784 dp size.
 */
@PreviewLightDark()
@Preview(showBackground = true, widthDp = 440, heightDp = 784)
@Composable
fun OrderDetailMatchPreview() {
    GlobalExPressTheme {
    }
}
