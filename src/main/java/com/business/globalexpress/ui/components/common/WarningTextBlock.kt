/*
 * Draws a full-width notice box with rounded corners, inner padding, an optional leading icon and
 * a caption line, all shown in one color pair. The pair is chosen from the WarningType: Warning
 * and Error use fixed theme colors, and the remaining type falls back to the custom color
 * parameters. This means customTextColor and customBackgroundColor only take effect when the type
 * is Custom.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.red50

@Composable
fun WarningTextBlock(
    modifier: Modifier = Modifier,
    text: String,
    centerVertically: Boolean = false,
    showIcon: Boolean = true,
    customTextColor: Color = black,
    customBackgroundColor: Color = gray150,
    type: WarningType = WarningType.Warning,
) {
    // Both colors are declared without values, so every branch of the when below must assign each
    // of them exactly once for the code to compile.
    val textColor: Color
    val backgroundColor: Color

    when (type) {
        WarningType.Warning -> {
            backgroundColor = gray150
            textColor = black
        }

        WarningType.Error -> {
            backgroundColor = red50
            textColor = primaryRed
        }

        else -> {
            textColor = customTextColor
            backgroundColor = customBackgroundColor
        }
    }

    // The background is applied before the padding, so the 12dp inset falls inside the colored
    // rounded area rather than around it.
    Box(
        modifier = modifier
            .background(
                backgroundColor,
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = if (centerVertically) Alignment.CenterVertically else Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showIcon) {
                // The icon is tinted with textColor, so it matches the text for each type.
                Icon(
                    painter = painterResource(R.drawable.globalexpress_icon_report_on),
                    contentDescription = "Warning Icon",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = textColor
                )
            }
            Text(
                text = text,
                color = textColor,
                style = caption_1
            )
        }
    }
}

@Preview
@Composable
fun WarningTextBlockPreview() {
    GlobalExPressTheme {}
}
