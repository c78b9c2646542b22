/*
 * Renders small rounded status labels for Compose screens. StatusBadge turns a StatusBadgeType
 * into a background and text color pair, then draws the caller's text inside a padded, rounded
 * Box. Only CUSTOM reads the caller-supplied colors. BlockAreaStatusBadge is a fixed gray badge
 * that pairs a reject icon with a string resource and takes only a modifier. The two preview
 * functions render each badge inside GlobalExPressTheme.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.Gray150
import com.business.globalexpress.ui.theme.Gray400
import com.business.globalexpress.ui.theme.Gray600
import com.business.globalexpress.ui.theme.Green50
import com.business.globalexpress.ui.theme.Green600
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Orange50
import com.business.globalexpress.ui.theme.PrimaryGreen
import com.business.globalexpress.ui.theme.PrimaryOrange
import com.business.globalexpress.ui.theme.PrimaryRed
import com.business.globalexpress.ui.theme.Red50
import com.business.globalexpress.ui.theme.White
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.label_1

/**
 * StatusBadge()
 * @param type 상태 타입 (SUCCESS, ERROR, WAITING, CUSTOM)
 * @param statusText 표시할 텍스트
 * @param modifier Modifier
 * @param textColor 텍스트 색상
 */
@Composable
fun StatusBadge(
    type: StatusBadgeType,
    statusText: String,
    modifier: Modifier = Modifier,
    textColor: Color = Gray400, // 기본 색상
    backgroundColor: Color = Gray150, // 기본 배경 색상,
    cornerRadius: Dp = 8.dp
) {
    // The when must cover every StatusBadgeType because its result is assigned, so any new enum
    // constant needs a branch here. textColor and backgroundColor are ignored unless type is
    // CUSTOM; for example, ERROR yields Red50 behind PrimaryRed text.
    val (containerColor, contentColor) = when (type) {
        StatusBadgeType.SUCCESS -> PrimaryGreen to White
        StatusBadgeType.ERROR -> Red50 to PrimaryRed
        StatusBadgeType.WAITING -> Orange50 to PrimaryOrange
        StatusBadgeType.PROCESSING -> Green50 to Green600
        StatusBadgeType.CANCEL -> Gray150 to Gray600
        StatusBadgeType.NEWFEED -> PrimaryRed to White
        StatusBadgeType.CUSTOM -> backgroundColor to textColor
    }

        // background comes before padding in the chain, so the fill and rounded corners also cover
        // the 2dp vertical and 8dp horizontal inset around the text. Reversing the two would leave
        // the padding unfilled.
        Box(
            modifier = modifier
                .background(
                    color = containerColor,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .padding(
                    top = 2.dp,
                    bottom = 2.dp,
                    start = 8.dp,
                    end = 8.dp
                )
        ) {
            // The text takes contentColor from the branch above, so a caller's textColor shows
            // only with CUSTOM.
            Text(
                text = statusText,
                color = contentColor,
                style = caption_1
            )
        }
}

@Composable
fun BlockAreaStatusBadge(
    modifier: Modifier = Modifier,

) {
    val backgroundColor: Color =
        Gray150// 기본 배경 색상
    val contentColor: Color =
        Gray400
    // The corner radius is fixed at 10dp here, unlike StatusBadge's adjustable 8dp default.
    val shapes: Shape = RoundedCornerShape(10.dp)
    return Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = shapes
            )
            .padding(
                top = 4.dp,
                bottom = 4.dp,
                start = 8.dp,
                end = 8.dp
            )
    ) {
        // The Row's extra 2dp start padding adds to the Box's 8dp, placing the icon 10dp from the
        // left edge. The icon is tinted Gray400 to match the text.
        Row(
            modifier= Modifier.padding(start = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            content = {
                Icon(
                    painter = painterResource(R.drawable.globalexpress_icon_reject),
                    contentDescription = "reject",
                    tint = Gray400
                )
                Text(
                    text = stringResource(R.string.globalexpress_common_out_of_service_area),
                    color = contentColor,
                    style = label_1
                )
            }
        )
    }
}


@Preview
@Composable
fun StatusBadgePreview() {
    GlobalExPressTheme {
        // Shows the SUCCESS branch: a PrimaryGreen background with White text and the default 8dp
        // corners.
        StatusBadge(
            modifier = Modifier,
            type = StatusBadgeType.SUCCESS,
            statusText = "Success",
        )
    }
}

@Preview
@Composable
fun BlockAreaStatusBadgePreview() {
    GlobalExPressTheme {
        // Needs no arguments beyond modifier, since the text and icon both come from resources.
        BlockAreaStatusBadge(
            modifier = Modifier,
        )
    }
}
