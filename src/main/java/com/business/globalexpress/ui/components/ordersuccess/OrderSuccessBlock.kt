/*
 * Builds the confirmation content shown after an order is placed: a full-width illustration, a
 * bold title, a rider-matching message, a minutes line and a warning with an icon, stacked in one
 * centered column. OrderSuccessBlock owns the layout and passes its two inputs unchanged to
 * OrderSuccessText, which chooses between a reserve and a regular set of string resources. No
 * state is kept, so each recomposition rebuilds the column from the arguments.
 */
package com.business.globalexpress.ui.components.ordersuccess

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.WarningTextBlock
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.gray850
import com.business.globalexpress.ui.theme.h7
import com.business.globalexpress.ui.theme.primaryOrange

/**
 * The caller's modifier comes before fillMaxWidth and the padding, so the 20dp sides and 16dp top
 * are always added on top of it, and the bottom spacing is left to the parent.
 */
@Composable
fun OrderSuccessBlock(
    modifier: Modifier = Modifier,
    minutes: Int?,
    isReserveOrder: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, accessibility services treat the illustration as
        // decorative.
        Image(
            painter = painterResource(id = R.drawable.globalexpress_image_take_away_pana),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(id = R.string.globalexpress_order_success_title),
            style = h7,
            fontWeight = FontWeight.Bold,
            color = gray850,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = R.string.globalexpress_order_success_matching_rider_for_order),
            style = body_2,
            textAlign = TextAlign.Center
        )

        // When minutes is null, this line becomes an empty Row for reserve orders and emits
        // nothing otherwise.
        OrderSuccessText(minutes, isReserveOrder)

        // The 24dp top padding separates the warning from the minutes line.
        WarningTextBlock(
            modifier = Modifier.padding(start = 4.dp, top = 24.dp, end = 4.dp, bottom = 0.dp),
            text = stringResource(id = R.string.globalexpress_order_success_waring_text),
            showIcon = true
        )
    }
}

@Composable
fun OrderSuccessText(minutes: Int?, isReserveOrder: Boolean) {
    // Each sentence is split into start, mid and end Text parts, so only the mid part, which holds
    // the number, is drawn in primaryOrange.
    if (isReserveOrder) {
        // The row is always laid out for reserve orders, even without minutes
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            minutes?.let {
                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_reserve_content_with_minute_start),
                    style = body_2,
                    color = gray700,
                    textAlign = TextAlign.Center
                )

                // Only the mid resource is formatted with minutes as its argument, so with minutes
                // = 15 its placeholder receives 15.
                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_reserve_content_with_minute_mid, minutes),
                    style = body_2,
                    color = primaryOrange,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_reserve_content_with_minute_end),
                    style = body_2,
                    color = gray700,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // A null minutes here emits no Row at all, so nothing takes up layout space.
        minutes?.let {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_content_with_minute_start),
                    style = body_2,
                    color = gray700,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_content_with_minute_mid, it),
                    style = body_2,
                    color = primaryOrange,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.globalexpress_order_success_content_with_minute_end),
                    style = body_2,
                    color = gray700,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
@Preview
fun OrderSuccessScreenPreview() {
    // Both previews use the same minutes value and differ only in isReserveOrder, which shows the
    // regular and reserve wording side by side.
    GlobalExPressTheme {
        OrderSuccessBlock(
            minutes = MockSingletons.eta,
            isReserveOrder = false,
        )
    }
}

@Composable
@Preview
fun OrderSuccessScreenReservePreview() {
    GlobalExPressTheme {
        OrderSuccessBlock(
            minutes= MockSingletons.eta,
            isReserveOrder = true,
        )
    }
}
