/*
 * Draws a tappable row of an info icon followed by a localized caption-style label, and forwards
 * taps to the caller's onClick; the preview renders it inside the app theme with a no-op handler.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray600

@Composable
fun ServiceDetailButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Passing indication = null removes the visual press feedback, and enabled = false makes the
    // whole row ignore taps while it still draws the same icon and text.
    Row(
        modifier = modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted.
        Icon(
            painter = painterResource(id = R.drawable.globalexpress_icon_info),
            contentDescription = "Info",
            tint = Color.Unspecified,
        )
        // The 2.dp start padding is the only gap between icon and label, since the row places its
        // children at the start with no spacing.
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = stringResource(R.string.globalexpress_service_detail_button_text),
            color = gray600,
            style = caption_1,
        )
    }
}

@Preview
@Composable
fun ServiceDetailButtonPreview() {
    GlobalExPressTheme {
        ServiceDetailButton {

        }
    }
}
