/*
 * Renders a rounded, tappable card on the order confirmation screen that shows when the order will
 * be sent, with a subtitle under it. The caller supplies the chosen time string, whether the order
 * is a reservation, an optional error type and a minute count. The composable turns these into
 * localized title and subtitle text. When an error type is present, the border, title, subtitle
 * and the trailing change link all switch to red tones. Both the card and the change link send
 * taps to the same onClick callback.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.NextPickText
import com.business.globalexpress.ui.components.common.NextPickTextType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.red300
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.utils.TimeUtil

/**
 * Keeps no state of its own. Everything shown is recomputed from the parameters on each
 * recomposition, so the caller owns the selected time and the error state.
 */
@Composable
fun TimeChoseBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    time: String?,
    isReserve: Boolean,
    errorType: TimeChoseBlockErrorType?,
    minutes: Int
) {
    // The when below must be exhaustive and covers only null and these two constants, so this
    // check is true exactly when errorType is non-null.
    val isError = errorType == TimeChoseBlockErrorType.RserveNearError || errorType == TimeChoseBlockErrorType.RserveFarError
    // TimeUtil splits a non-null time into month, day and time pieces. The month and day are each
    // followed by their localized unit word, and everything is joined with single spaces, ending
    // in the send-action word. A null time shows the deliver-now text instead.
    val title = if (time != null) {
        val month = TimeUtil.getMonthString(time)
        val monthText = stringResource(R.string.globalexpress_common_month)
        val day = TimeUtil.getDayString(time)
        val dayText = stringResource(R.string.globalexpress_common_day)
        val timeText = TimeUtil.getTimeString(time)
        val send = stringResource(R.string.globalexpress_common_send_action)
        "$month $monthText $day $dayText $timeText $send"
    } else {
        stringResource(R.string.globalexpress_common_delivery_now)
    }
    // Minutes only matter for a non-reserved order, where the value is passed as a format argument
    // into the right-now string.
    val subTitle = if (isReserve) {
        stringResource(R.string.globalexpress_order_confirm_time_block_reserve)
    } else {
        stringResource(R.string.globalexpress_order_confirm_time_block_right_now, minutes)
    }
    // An error message replaces the regular subtitle
    val displayedSubTitle = when (errorType) {
        null -> subTitle
        TimeChoseBlockErrorType.RserveNearError -> stringResource(R.string.globalexpress_order_confirm_time_block_reserve_near_error)
        TimeChoseBlockErrorType.RserveFarError -> stringResource(R.string.globalexpress_order_confirm_time_block_reserve_far_error)
    }
    // The clip comes before clickable, so the touch ripple stays inside the 12dp rounded corners.
    // The border uses the same shape, so the outline and the clip line up. Inside the Row, the
    // weighted Spacer takes all leftover width, which pushes the change link to the right edge.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isError) primaryRed else gray250,
                shape = RoundedCornerShape(12.dp)
            ),
        content = {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Column(
                        content = {
                            Text(
                                title,
                                color = if (isError) primaryRed else black,
                                style = body_1
                            )
                            Text(
                                displayedSubTitle,
                                color = if (isError) red300 else gray750,
                                style = body_3
                            )
                        }
                    )
                    Spacer(Modifier.weight(1f))
                    NextPickText(
                        type = NextPickTextType.Single,
                        title = stringResource(R.string.globalexpress_common_change),
                        arrowColor = if (isError) primaryRed else Color.Unspecified,
                        titleColor = if (isError) primaryRed else black,
                        onClick = onClick
                    )
                }
            )
        }
    )
}

@Preview
@Composable
fun TimeChoseBlockPreview() {
    GlobalExPressTheme {
    }
}
