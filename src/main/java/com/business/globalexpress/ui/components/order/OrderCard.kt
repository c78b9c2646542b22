/*
 * Renders one order as a card: a title with a status badge chosen from the numeric status type,
 * the order number, a date line shown only for ongoing orders, both addresses, optional rider
 * details and a check-order button. OrderCard reads every shown value from the given OrderInfo and
 * reports button taps through onCheckOrder, passing the request id, the status text and whether
 * the unread badge was showing. toStatusBadgeType maps the status integer to a badge style and
 * throws for any code outside -2..3, so an unknown statusType makes the card fail to compose. A
 * preview renders a sample ongoing order inside the app theme.
 */
package com.business.globalexpress.ui.components.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.OrderInfo
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.enum_.Kind
import com.business.globalexpress.ui.components.common.RiderInfoCard
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.h7
import com.business.globalexpress.ui.theme.subtitle_1

/**
 * The default onCheckOrder ignores all three arguments, so a card built without a handler still
 * shows a clickable button that has no effect.
 */
@Composable
fun OrderCard(
    modifier: Modifier = Modifier,
    kind: Int,
    orderInfo: OrderInfo,
    onCheckOrder: (orderId: String, orderStatusText: String, isShowBadge: Boolean) -> Unit = { _: String, _: String, _: Boolean -> }
) {
    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
            Row {
                Text(
                    text = orderInfo.title, color = black, style = h7
                )
                // The weighted spacer takes all leftover row width, pushing the badge to the right
                // edge whatever the title length.
                Spacer(modifier = Modifier.weight(1f))
                StatusBadge(
                    type = orderInfo.statusType.toStatusBadgeType(), statusText = orderInfo.statusDesc
                )
            }
            Text(
                text = stringResource(R.string.globalexpress_order_number, orderInfo.requestId.toString()),
                modifier = Modifier.padding(top = 4.dp),
                color = gray750,
                style = body_2
            )
            // Both conditions must hold: an order of any other kind hides the date even when
            // getDate has text, and an ongoing order with a null or empty date shows no line.
            if(!orderInfo.getDate.isNullOrEmpty() && kind == Kind.ONGOING.value){
                Text(
                    text = orderInfo.getDate, modifier = Modifier.padding(top = 4.dp), color = gray750,
                    style = subtitle_1
                )
            }

            OrderAddress(
                getAddress = orderInfo.getAddress,
                sendAddress = orderInfo.sendAddress,
                modifier = Modifier.padding(top = 4.dp),
            )
            // When riderInfo is null no rider section is composed, so no gap is left for it.
            orderInfo.riderInfo?.let{
                RiderInfoCard(
                    modifier = Modifier.padding(top = 12.dp),
                    riderInfo = it
                )
            }
            // The button is always enabled, and the third callback argument is the same value as
            // showNewMessageBadge: isRead false shows the badge and passes true.
            CheckOrderButton(
                modifier = Modifier.padding(top = 12.dp),
                enabled = true,
                buttonText = stringResource(R.string.globalexpress_common_check_order),
                showNewMessageBadge = !orderInfo.isRead,
                onButtonClick = { onCheckOrder(orderInfo.requestId.toString(), orderInfo.statusDesc, !orderInfo.isRead) }
            )
        }
    }
}

/**
 * Example: statusType 1, as in the preview, gives PROCESSING, while 4 or -3 reaches else and
 * throws IllegalArgumentException.
 */
fun Int.toStatusBadgeType(): StatusBadgeType {
    return when (this) {
        -2 -> StatusBadgeType.NEWFEED
        -1 -> StatusBadgeType.ERROR
        0 -> StatusBadgeType.CANCEL
        1 -> StatusBadgeType.PROCESSING
        2 -> StatusBadgeType.SUCCESS
        3 -> StatusBadgeType.WAITING
        else -> throw IllegalArgumentException("Invalid value for StatusBadgeType")
    }
}

@Preview(showBackground = true)
@Composable
fun OrderCardPreview() {
    val rider = RiderObj(
        employeeName = "騎士名稱", carNum = "ABC-1234", picture = "https://i.imgur.com/2xVXZ1Y.jpg"
    )
    // With statusType 1, kind ONGOING and a non-empty getDate, the preview shows the PROCESSING
    // badge and the date line; isRead true hides the unread badge.
    val order = OrderInfo(
        statusDesc = "騎士取件中",
        requestId = 123456789,
        title = "騎士前往取件中",
        statusType = 1,
        getDate = "04月25日(四)15:25配送",
        getAddress = "範例市範例區測試路一段100號",
        sendAddress = "範例市範例區測試路一段100號",
        riderInfo = rider,
        isRead = true
    )
    GlobalExPressTheme {
        Surface {
            OrderCard(
                kind = Kind.ONGOING.value,
                orderInfo = order
            )
        }
    }
}
