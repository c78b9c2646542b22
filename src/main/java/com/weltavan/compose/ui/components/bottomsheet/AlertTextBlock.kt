/*
 * Draws a full-width, rounded alert strip with an icon and a message, both colored by severity.
 * AlertTextBlock maps the AlertSeverity to one background and one foreground color from the style.
 * The foreground color tints both the icon and the text. The style comes from
 * LocalAlarmTextBlockStyle unless passed in, so callers can restyle a subtree by providing a
 * different value.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.R

/**
 * With no provider above, readers get a freshly constructed AlarmTextBlockCustomStyle; since it is
 * static, changing the provided value recomposes the whole providing subtree instead of only the
 * readers.
 */
val LocalAlarmTextBlockStyle = staticCompositionLocalOf { AlarmTextBlockCustomStyle() }

@Composable
fun AlertTextBlock(
    modifier: Modifier = Modifier,
    text: String,
    style: AlarmTextBlockCustomStyle = LocalAlarmTextBlockStyle.current,
    type: AlertSeverity
) {
    // Each of the three severities picks its own color with no else branch, so a new severity
    // needs a branch here and in textColor.
    val backgroundColor = when (type) {
        AlertSeverity.Low -> style.lowSeverityBackgroundColor
        AlertSeverity.Medium -> style.mediumSeverityBackgroundColor
        AlertSeverity.High -> style.highSeverityBackgroundColor
    }
    val textColor = when (type) {
        AlertSeverity.Low -> style.lowSeverityTextColor
        AlertSeverity.Medium -> style.mediumSeverityTextColor
        AlertSeverity.High -> style.highSeverityTextColor
    }

    // The caller's modifier comes first, and background is applied before padding, so the 12dp
    // inset sits inside the colored rounded area.
    Box(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .padding(12.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable and description are the same for every severity; only the tint changes.
            Icon(
                painter = painterResource(id = R.drawable.compose_icon_report_on),
                contentDescription = "Warning Icon",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(style.iconSize),
                tint = textColor
            )
            Text(
                text = text,
                color = textColor,
                style = style.textStyle
            )
        }
    }
}

@Preview
@Composable
fun AlarmTextBlockPreview() {
    Surface {
        AlertTextBlock(
            text = "提醒：請注意安全行駛",
            type = AlertSeverity.High
        )
    }
}
