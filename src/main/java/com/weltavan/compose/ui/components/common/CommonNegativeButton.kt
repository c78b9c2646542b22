/*
 * Draws a full-width outlined "negative" button whose colors come from a
 * CommonNegativeButtonStyle, by default the one supplied through a composition local. The enabled
 * flag picks the border and text colors inline, while the background goes through Material's
 * ButtonDefaults.buttonColors, which picks the disabled color itself. Two previews show the
 * enabled and disabled states.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltavan.compose.ui.theme.btn_1

/**
 * Static local: when no provider is present, every button gets a fresh default style; changing a
 * provided value recomposes the whole subtree under the provider.
 */
val LocalCommonNegativeButtonStyle = staticCompositionLocalOf { CommonNegativeButtonStyle() }

@Composable
fun CommonNegativeButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    buttonText: String,
    style: CommonNegativeButtonStyle = LocalCommonNegativeButtonStyle.current,
    onButtonClick: () -> Unit
) {
    // Only background colors are set here; the text color is chosen on the Text below instead of
    // through the button's content color.
    val buttonColors = ButtonDefaults.buttonColors(
        //背景顏色
        backgroundColor = style.enableBackgroundColor,
        //disable背景顏色
        disabledBackgroundColor = style.disableBackgroundColor
    )
    // The caller's modifier is applied first, then full width and a 48dp minimum height are added
    // after it.
    OutlinedButton(
        onClick = onButtonClick,
        modifier = modifier.background(Color.Transparent)
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            1.dp,
            if (enabled) {
                style.enableBorderColor
            } else {
                style.disableBorderColor
            }
        ),
        colors = buttonColors,
        contentPadding = PaddingValues(12.dp)
    ) {
        // The explicit color and fontSize arguments take precedence over the matching values in
        // btn_1; a long label is cut to one line with an ellipsis.
        Text(
            text = buttonText,
            color = if (enabled) {
                style.enableTextColor
            } else {
                style.disableTextColor
            },
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = btn_1
        )
    }
}

/**
 * No style is provided here, so the preview uses the default style from the local.
 */
@Preview
@Composable
fun CommonNegativeButtonEnablePreview() {
    Surface {
        CommonNegativeButton(
            enabled = true,
            buttonText = "Cancel"
        ) {
        }
    }
}

@Preview
@Composable
fun CommonNegativeButtonDisablePreview() {
    Surface {
        CommonNegativeButton(
            enabled = false,
            buttonText = "Cancel"
        ) {
        }
    }
}
