/*
 * Renders the body of an order-detail screen as one vertical column: a header with title, date,
 * time, badge and status text, then a progress bar, an optional rider card with action buttons,
 * the pickup and delivery addresses, payment info and an optional invoice. Nullable inputs decide
 * which sections appear, and the header and address badges each use the title and special type of
 * a SpecialObj. Gray dividers separate the sections, and two of them are drawn even when the
 * sections around them are skipped.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.data.model.api.api_obj.getSpecialType
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.ui.components.common.RiderInfoCard
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.components.common.actionFlagListToComposableActionList
import com.business.globalexpress.ui.components.orderdetail.DetailAddressInfo
import com.business.globalexpress.ui.components.orderdetail.DetailInvoice
import com.business.globalexpress.ui.components.orderdetail.DetailPayInfo
import com.business.globalexpress.ui.components.orderdetail.DetailTitleInfo
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.gray250
import com.weltavan.compose.ui.components.common.ProgressIndicator

/**
 * The progress bar shows progress against maxProgress, isEnabled only affects the rider action
 * buttons, and onActionBtnClick receives the Int that RiderInfoCard reports.
 */
@Composable
fun OrderDetailProgress(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    title: String,
    subtitle: String?,
    date: String?,
    time: String?,
    badge: SpecialObj?,
    statusText: String?,
    actionFlags: List<ActionFlag>?,
    rider: RiderObj?,
    onActionBtnClick: (Int) -> Unit,
    firstStep: StepsObj?,
    secondStep: StepsObj?,
    invoice: InvoiceObj?,
    payment: PaymentObj?,
    progress: Int,
    maxProgress: Int,
    isEnabled: Boolean
) {
    // Null when either the badge or its title is null; it is shown as the header warning text.
    val badgeTitle = badge?.title ?: null
    // The pickup and delivery special contents are read here so the address badge lambdas below
    // can use them.
    val firstSpecial = firstStep?.specialContent
    val seconSpecial = secondStep?.specialContent

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header drawer follows isActive, and specialType is null whenever badge is null.
        DetailTitleInfo(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
            showDrawer = isActive,
            title = title,
            note = subtitle,
            detail = date,
            subtitle = time,
            warning = badgeTitle,
            specialType = badge?.getSpecialType(),
            counter = statusText,
        )
        // 訂單的進度條
        ProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            total = maxProgress,
            current = progress
        )

        // 配送員訊息
        if (rider != null) {
            // Action buttons are built from actionFlags and isEnabled only inside this branch, so
            // without a rider the flags are never shown.
            RiderInfoCard(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                rider,
                actionFlagListToComposableActionList(actionFlags, isEnabled),
                onClick = onActionBtnClick
            )
        }

        // This thick, full-width divider separates the header and progress area from the address
        // details.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp),
            thickness = 4.dp,
            color = gray250
        )

        // 從什麼地方到什麼地方
        if (firstStep != null && secondStep != null) {
            // The address block needs both steps; if either step is null, neither address is
            // shown.
            DetailAddressInfo(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                getStepsObj = firstStep,
                sendStepsObj = secondStep,
                getContent = {
                    val specialType = firstSpecial?.getSpecialType()
                    if (firstSpecial != null && specialType != null) {
                        // The badge appears only when the step has special content and that
                        // content resolves to a special type, whose colors are used; a null title
                        // shows as empty text.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = firstSpecial.title ?: "",
                            textColor = specialType.textColor,
                            backgroundColor = specialType.background,
                            cornerRadius = 4.dp
                        )
                    }
                },
                sendContent = {
                    val specialType = seconSpecial?.getSpecialType()
                    if (seconSpecial != null && specialType != null) {
                        // The delivery badge follows the same rule as the pickup badge, using the
                        // second step's special content.
                        StatusBadge(
                            type = StatusBadgeType.CUSTOM,
                            statusText = seconSpecial.title ?: "",
                            textColor = specialType.textColor,
                            backgroundColor = specialType.background,
                            cornerRadius = 4.dp
                        )
                    }
                },
            )
        }

        // This default-thickness divider is still drawn when the address block is skipped, and
        // payment info below is always rendered, even when payment is null.
        Divider(
            modifier = Modifier.padding(12.dp),
            color = gray250
        )

        // 付款訊息
        DetailPayInfo(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            payment
        )

        // This divider is drawn even when there is no invoice, so it can end the column.
        Divider(
            modifier = Modifier.padding(12.dp),
            color = gray250
        )

        // 發票資訊
        if (invoice != null) {
            // The invoice section renders only for a non-null invoice.
            DetailInvoice(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                invoice
            )
        }
    }
}

/**
 * The preview wraps an empty theme block, so it renders nothing from OrderDetailProgress.
 */
@Preview
@Composable
fun OrderDetailProgressPreview() {
    GlobalExPressTheme {

    }
}
