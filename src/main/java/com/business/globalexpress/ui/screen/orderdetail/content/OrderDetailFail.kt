/*
 * Builds an order-detail layout as one top-aligned column: a title block, an optional rider card
 * with action buttons, a full-width divider, the pickup and delivery addresses with optional
 * status badges, then optional payment and invoice sections. Each optional section appears only
 * when its argument is non-null, so the caller controls the layout through what it passes. Button
 * clicks go up through onActionBtnClick, and isEnabled is passed only to the action-list builder.
 * The preview composable wraps an empty theme block.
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
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.api_obj.getSpecialType
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.components.common.RiderInfoCard
import com.business.globalexpress.ui.components.common.actionFlagListToComposableActionList
import com.business.globalexpress.ui.components.orderdetail.DetailAddressInfo
import com.business.globalexpress.ui.components.orderdetail.DetailPayInfo
import com.business.globalexpress.ui.components.orderdetail.DetailInvoice
import com.business.globalexpress.ui.components.orderdetail.DetailTitleInfo
import com.business.globalexpress.ui.theme.Gray250
import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun OrderDetailFail(
    modifier: Modifier = Modifier,
    title: String,
    pickupTime: String?,
    deliveryTime: String?,
    status: String?,
    special: SpecialObj?,
    actionFlags: List<ActionFlag>?,
    rider: RiderObj?,
    onActionBtnClick: (Int) -> Unit,
    pickupSteps: StepsObj?,
    deliverySteps: StepsObj?,
    invoice: InvoiceObj?,
    payment: PaymentObj?,
    isEnabled: Boolean
) {
    // Copying these values into local vals lets the null checks in the badge lambdas below
    // smart-cast them, so fields such as title can then be read without `?.`.
    val specialString = special?.title
    val pickupSpecialContent = pickupSteps?.specialContent
    val deliverySpecialContent = deliverySteps?.specialContent

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // pickupTime is passed as the note and deliveryTime as the subtitle. The bare null is
        // positional, so it compiles only while the named arguments before it stay in declaration
        // order.
        DetailTitleInfo(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            showDrawer = false,
            title = title,
            note = pickupTime,
            detail = status,
            subtitle = deliveryTime,
            null,
            counterLabel = stringResource(R.string.globalexpress_order_detail_arrive_counter),
            warning = specialString,
            specialType = special?.getSpecialType()
        )

        //rider 資訊
        rider?.let {
            // The action list is built from actionFlags and isEnabled. Whatever Int the card
            // reports on click is passed unchanged to onActionBtnClick.
            RiderInfoCard(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                riderInfo = it,
                list = actionFlagListToComposableActionList(actionFlags, isEnabled),
                onClick = onActionBtnClick
            )
        }

        // This 4 dp divider is always drawn, whether or not a rider card sits above it.
        Divider(
            color = Gray250, thickness = 4.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )

        //寄收件人地址
        if (pickupSteps != null && deliverySteps != null) {
            // Both steps must be non-null. If either is missing, the whole address block is
            // skipped rather than shown half-filled.
            DetailAddressInfo(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                getStepsObj = pickupSteps,
                getContent = {
                    val specialType = pickupSpecialContent?.getSpecialType()
                    if (pickupSpecialContent != null && specialType != null) {
                        // The badge appears only when the special content maps to a special type.
                        // Its colours come from that type, and a null title shows as empty text.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = pickupSpecialContent.title ?: "",
                            textColor = specialType.textColor,
                            backgroundColor = specialType.background,
                            cornerRadius = 4.dp
                        )
                    }
                },
                sendStepsObj = deliverySteps,
                sendContent = {
                    val specialType = deliverySpecialContent?.getSpecialType()
                    if (deliverySpecialContent != null && specialType != null) {
                        // Works the same way as the pickup badge, but reads the delivery step's
                        // special content.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = deliverySpecialContent.title ?: "",
                            textColor = specialType.textColor,
                            backgroundColor = specialType.background,
                            cornerRadius = 4.dp
                        )
                    }
                }
            )
        }

        // Each of the payment and invoice sections brings its own divider, so either one can
        // appear alone without leaving a stray separator.
        payment?.let {
            Divider(
                color = Gray250,
                modifier = Modifier.padding(12.dp)
            )

            //金額資訊(付款明細)
            DetailPayInfo(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp), obj = it
            )
        }

        // The invoice section is emitted only when invoice is non-null, using the same 12 dp
        // divider and 16 dp side insets as the payment section.
        invoice?.let {
            Divider(
                color = Gray250,
                modifier = Modifier.padding(12.dp)
            )

            //發票資訊
            DetailInvoice(modifier = Modifier.padding(start = 16.dp, end = 16.dp), invoiceObj = it)
        }
    }
}

@Preview
@Composable
fun OrderDetailFailPreview() {
    // The theme block is empty, so this preview renders none of the layout above.
    GlobalExPressTheme {

    }
}
