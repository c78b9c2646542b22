/*
 * Shows a dialog that fills the whole window while visible is true. It has a header row with an
 * optional title and a white cancel icon, and the caller's content sits below. Both a tap on the
 * icon and the dialog's dismiss request call onClose. The composable never hides itself, so the
 * caller must set visible to false inside onClose.
 */
package com.business.globalexpress.ui.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.White

@Composable
fun FullScreenDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    visible: Boolean,
    content: @Composable () -> Unit = { },
    onClose: () -> Unit
) {
    // When visible is false nothing is composed, so the dialog and any state remembered in its
    // content are dropped.
    if (visible) {
        // Setting usePlatformDefaultWidth to false lifts the platform's width limit, which lets
        // fillMaxSize span the full window.
        Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(
                modifier = modifier.fillMaxSize().testTag("FullScreenDialog"),
                color = Color.Transparent
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top =  12.dp,
                            end = 16.dp,
                            bottom = 12.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null title renders as empty text, so the row layout stays the same.
                        Text(text = title ?: "")
                        // The weighted spacer takes up the leftover width and pushes the icon to
                        // the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(painter = painterResource(id = R.drawable.globalexpress_icon_cancel), contentDescription = "", modifier = Modifier.clickable {
                            onClose()
                        }, tint = White)
                    }
                    // Content is placed below the header in the same column.
                    content()
                }
            }
        }
    }
}

@Preview
@Composable
fun FullScreenDialogPreview() {
    // The default null title and empty content leave only the header row with the icon.
    FullScreenDialog(visible = true, onClose = {})
}
