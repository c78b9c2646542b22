/*
 * Draws a full-width, flat, gray button with centered black text inside a Box, and can lay a
 * status badge over the box's top end corner. The caller passes in the label, the enabled state,
 * whether the badge shows, and the click action, so the button keeps no state of its own. The
 * preview shows it enabled with the badge visible.
 */
package com.business.globalexpress.ui.components.order

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.StatusBadge
import com.business.globalexpress.ui.components.common.StatusBadgeType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.gray150

/**
 * 查看訂單按鈕元件。
 * 支援顯示「全新的」徽章。
 */
@Composable
fun CheckOrderButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    buttonText: String,
    showNewMessageBadge: Boolean,
    onButtonClick: () -> Unit
) {
    // The Box stacks its children, and the badge is the later child, so it is drawn on top of the
    // button.
    Box(modifier = modifier.fillMaxWidth()) {
        // Elevation is set to zero so the gray button casts no shadow, and height is only a
        // minimum, so a longer label can make the button taller.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp) // 按鈕最小高度
                .align(Alignment.BottomCenter),
            onClick = onButtonClick,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = gray150, // 灰色背景
            ),
            shape = RoundedCornerShape(12.dp) // 圓角按鈕
        ) {
            Text(
                text = buttonText,
                color = black,
                style = btn_2,
                textAlign = TextAlign.Center,
            )
        }

        // 「全新的」
        if (showNewMessageBadge) {
            // TopEnd puts the badge at the right corner in left-to-right layouts and at the left
            // corner in right-to-left layouts.
            StatusBadge(
                type = StatusBadgeType.NEWFEED,
                statusText = stringResource(R.string.globalexpress_order_list_new_message_badge),
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

@Composable
@Preview
fun CheckOrderButtonPreview() {
    val buttonText = stringResource(R.string.globalexpress_common_check_order)
    CheckOrderButton(
        enabled = true,
        buttonText = buttonText,
        showNewMessageBadge = true,
        onButtonClick = {}
    )
}
