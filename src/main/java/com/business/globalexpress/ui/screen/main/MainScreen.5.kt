package com.business.globalexpress.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReserveViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventServiceDescriptionViewed
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.ui.components.common.ServiceDetailButton
import com.business.globalexpress.ui.components.common.TimeSetActionButton
import com.business.globalexpress.ui.components.main.ExpectedSpendText
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.subtitle_2
import com.business.globalexpress.ui.theme.white
import com.weltavan.compose.ui.components.common.CommonPositiveButton

/**
 * Footer card with the expected price range, the time picker and the booking action. Prices and
 * coupon are passed unchanged to ExpectedSpendText.
 */
@Composable
private fun BottomCard(
    modifier: Modifier = Modifier,
    onReserveClick: () -> Unit = {},
    onMakeBookingClick: () -> Unit = {},
    onServiceDetailClick: () -> Unit,
    dateText: String,
    timeText: String,
    showTime: Boolean,
    minPrice: Int? = null,
    maxPrice: Int? = null,
    coupon: CouponObj?,
    isServiceDetailEnabled: Boolean = true,
) {

    Column(
        modifier = modifier
            .background(white)
    ) {

        Divider(color = gray300, thickness = 1.dp)

        // Bottom padding is 0 because the button row below supplies the 16dp gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.globalexpress_expected_spend_text),
                    Modifier.padding(end = 4.dp, bottom = 4.dp),
                    color = black,
                    textAlign = TextAlign.Left,
                    style = subtitle_2
                )

                // The caller's callback runs before the analytics event is sent. The first
                // argument is the same literal sent on reserve clicks, so both events share one
                // service label.
                ServiceDetailButton(
                    modifier = Modifier,
                    enabled = isServiceDetailEnabled,
                    onClick = {
                        onServiceDetailClick()
                        setMixpanelEventServiceDescriptionViewed(
                            "即時快遞",
                            "即時快遞首頁"
                        )
                    }
                )
            }

            // Takes all spare width in the row, so the price block always sits against the right
            // padding, however wide the label column is.
            Spacer(modifier = Modifier.weight(1f))

            ExpectedSpendText(
                modifier = Modifier,
                minPrice = minPrice,
                maxPrice = maxPrice,
                coupon = coupon,
            )


        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TimeSetActionButton(
                showTime = showTime,
                dateText = dateText,
                timeText = timeText,
                enabled = true,
                onClick = {
                    onReserveClick()
                    setMixpanelEventReserveViewed("即時快遞")
                }
            )

            // weight(1f) lets the booking button fill whatever width TimeSetActionButton leaves,
            // and the 8dp start padding is the gap between them. It is always enabled here, so any
            // check before booking has to happen in onMakeBookingClick.
            CommonPositiveButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                enabled = true,
                text = stringResource(R.string.globalexpress_main_screen_btn_make_booking),
                onClick = onMakeBookingClick
            )
        }
    }
}
