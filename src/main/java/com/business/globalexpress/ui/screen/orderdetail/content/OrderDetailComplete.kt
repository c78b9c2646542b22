/*
 * Lays out the detail body of an order as one vertical column. The title block always renders;
 * every other section renders only when its data is present. Sections appear in a fixed order:
 * addresses, rider card, rating, itinerary, invoice, payment. Data flows one way from the
 * parameters into child composables, and the action and rating callbacks are passed down
 * unchanged. A preview function at the end fills every parameter with sample or dummy data.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.utils.DummyCreateHelper
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.data.model.api.api_obj.getSpecialType
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.ui.components.common.actionFlagListToComposableActionList
import com.business.globalexpress.ui.components.common.RiderInfoCard
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.components.orderdetail.DetailAddressInfo
import com.business.globalexpress.ui.components.orderdetail.DetailInvoiceDoc
import com.business.globalexpress.ui.components.orderdetail.DetailItineraryDoc
import com.business.globalexpress.ui.components.orderdetail.DetailPayDoc
import com.business.globalexpress.ui.components.orderdetail.DetailTitleInfo
import com.business.globalexpress.ui.components.orderdetail.SummaryRatingBlock
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.gray150

/**
 * 펼쳐졌을때, 접혀졌을때 동일
 */
@Composable
fun OrderDetailComplete(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    date: String?,
    orderCode: String?,
    rider: RiderObj?,
    actionFlags: List<ActionFlag>?,
    onActionBtnClick: (Int) -> Unit,
    startSteps: StepsObj?,
    endSteps: StepsObj?,
    invoice: InvoiceObj?,
    payment: PaymentObj?,
    special: SpecialObj?, // 특별화물 상세
    reviewCount: Int,
    rated: Boolean?, // null: 별점 미표시
    onRatingClick: () -> Unit,
    itineraryNo: String?,
    itineraryUrl: String?,
    itineraryName: String?,
    compact: Boolean,
) {

    // Drives both the warning text and the badge type of the title block, so a null special clears
    // both together.
    val specialTitle = special?.title
    // Copied into local vals so the badge lambdas below can smart-cast them after their null
    // checks, which a property chain read inside the lambda would not allow.
    val startSpecial = startSteps?.specialContent
    val endSpecial = endSteps?.specialContent

    // The caller's modifier applies only to this Column, and each child builds a fresh Modifier
    // with its own padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bare null is positional, so it must stay right after subtitle; Kotlin accepts it only
        // because every named argument before it is in its own position. Title and badge data
        // render the same whether the drawer shows or not, because showDrawer is always
        // false.
        DetailTitleInfo(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            showDrawer = false,
            title = title,
            note = subtitle,
            detail = orderCode,
            subtitle = date,
            null,
            warning = specialTitle,
            specialType = special?.getSpecialType()
        )

        // Both ends are required. If only one of startSteps or endSteps is non-null, the whole
        // address block is skipped.
        if (startSteps != null && endSteps != null) {
            // The start steps pair with the get slot and the end steps with the send slot. The
            // same pairing is kept for the badge lambdas.
            DetailAddressInfo(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                getStepsObj = startSteps,
                sendStepsObj = endSteps,
                getContent = {
                    val specialItem = startSpecial?.getSpecialType()
                    if (startSpecial != null && specialItem != null) {
                        // Shows only when the start point has special content and getSpecialType
                        // resolves it to a type that supplies the colors. A null title still draws
                        // a badge, with empty text.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = startSpecial.title ?: "",
                            textColor = specialItem.textColor,
                            backgroundColor = specialItem.background,
                            cornerRadius = 4.dp
                        )
                    }
                },
                sendContent = {
                    val specialItem = endSpecial?.getSpecialType()
                    if (endSpecial != null && specialItem != null) {
                        // Mirrors the start badge for the end point, with the same null and
                        // empty-title rules.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = endSpecial.title ?: "",
                            textColor = specialItem.textColor,
                            backgroundColor = specialItem.background,
                            cornerRadius = 4.dp
                        )
                    }
                },
            )
        }

        // Action flags are read only in this branch, so they are ignored whenever there is no
        // rider, even when non-null.
        if (rider != null) {
            // The compact flag reaches only this conversion. Every other section ignores it.
            val actions = actionFlagListToComposableActionList(actionFlags, compact)
            RiderInfoCard(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                riderInfo = rider,
                list = actions,
                onClick = onActionBtnClick
            )
        }

        // rated works as three states: null omits the block, while true or false is passed through
        // as canRate.
        if (rated != null) {
            // reviewCount is passed as the rating value, not as a number of reviews.
            SummaryRatingBlock(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                rating = reviewCount,
                canRate = rated,
                onClick = onRatingClick
            )
        }

        // 인수증
        if(itineraryNo != null || itineraryUrl != null || itineraryName != null) {
            // Any one non-null value among the three shows the section. For example, the preview
            // sets only itineraryName and still gets the divider and the itinerary block.
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = gray150,
                thickness = 8.dp
            )
            // Each value is forwarded as-is, so the fields that are null reach the itinerary block
            // as null.
            DetailItineraryDoc(
                pickInfo = itineraryNo,
                sendInfo = itineraryUrl,
                returnInfo = itineraryName
            )
        }

        // Each optional section brings its own 8 dp divider, so spacing stays the same whichever
        // subset is present.
        if(invoice != null) {
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = gray150,
                thickness = 8.dp
            )
            // Only the invoice object is passed, with no padding modifier, unlike the sections
            // above the dividers.
            DetailInvoiceDoc(invoiceObj = invoice)
        }

        // Same divider-then-document pattern as the invoice, keyed only on payment being non-null.
        if(payment != null) {
            Divider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = gray150,
                thickness = 8.dp
            )
            // As with the invoice, the payment block gets no modifier from here.
            DetailPayDoc(
                obj = payment
            )
        }
    }
}

/**
 * Renders inside the app theme so the colors and typography match the running screen.
 */
@Preview(showBackground = true)
@Composable
fun OrderDetailCompletePreview() {
    GlobalExPressTheme {
        // Sample data turns on every section except the special warning, since special is null.
        // Both step ends use the same dummy steps, and the action callback ignores its Int
        // argument.
        OrderDetailComplete(
            title = "샘플 화물 10kg",
            subtitle = "DHL",
            date = "2023-10-05 | 12:30 PM",
            orderCode = "WW_SYD_6346",
            rider = DummyCreateHelper.getRiderObjDummy(),
            actionFlags = DummyCreateHelper.getDummyActionFlagList(),
            startSteps = DummyCreateHelper.getDummyStepsObj(),
            endSteps = DummyCreateHelper.getDummyStepsObj(),
            special = null,
            reviewCount = 5,
            rated = true,
            //Action Button 클릭시
            onActionBtnClick = { actionFlag ->
            },
            onRatingClick = {},
            itineraryNo = null,
            itineraryUrl = null,
            itineraryName = "인수증",
            invoice = DummyCreateHelper.getCompanyInvoiceDummy(),
            payment = DummyCreateHelper.getDummyPaymentData(),
            compact = false
        )
    }
}
