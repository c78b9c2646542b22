/*
 * Draws a full-width, flat button with rounded corners that fires onButtonClick when tapped. Its
 * colors come from a CommonTertiaryButtonStyle, which defaults to the one provided through
 * LocalCommonTertiaryButtonStyle. The enable flag picks between the style's enabled and disabled
 * colors for both the button and its label. Two previews show the enabled and disabled states.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
 * Because this is a static local, providing a new style recomposes the whole provided subtree.
 * When no provider exists, a default CommonTertiaryButtonStyle is used.
 */
val LocalCommonTertiaryButtonStyle: androidx.compose.runtime.ProvidableCompositionLocal<CommonTertiaryButtonStyle> =
    staticCompositionLocalOf { CommonTertiaryButtonStyle() }

@Composable
fun CommonTertiaryButton(
    modifier: Modifier = Modifier,
    enable: Boolean,
    buttonText: String,
    style: CommonTertiaryButtonStyle = LocalCommonTertiaryButtonStyle.current,
    onButtonClick: () -> Unit,
) {

    val shape = RoundedCornerShape(8.dp)

    // The caller's modifier comes first, so any size it sets limits the space that fillMaxWidth
    // then fills. All three elevations are zero, so the button stays flat even when pressed.
    Button(
        modifier = modifier
            .then(
                Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
            ),
        onClick = onButtonClick,
        enabled = enable,
        shape = shape,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        contentPadding = PaddingValues(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enable) style.enableBackgroundColor else style.disableBackgroundColor,
            contentColor = if (enable) style.enableTextColor else style.disableTextColor,
            disabledBackgroundColor = style.disableBackgroundColor,
            disabledContentColor = style.disableTextColor
        )
    ) {
        // The label's color is set explicitly with the same enable choice. Together with fontSize,
        // this overrides the matching values in btn_1 and the Button's content color.
        Text(
            text = buttonText,
            color = if (enable) style.enableTextColor else style.disableTextColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = btn_1
        )
    }
}

/**
 * No style is provided here, so the preview uses the composition local's default style.
 */
@Preview(showBackground = true)
@Composable
fun CommonTertiaryButtonEnablePreview() {
    Surface(
        content = {
            CommonTertiaryButton(
                enable = true,
                buttonText = "Common Tertiary Button",
                onButtonClick = {}
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
fun CommonTertiaryButtonDisablePreview() {
    Surface(
        content = {
            CommonTertiaryButton(
                enable = false,
                buttonText = "Common Tertiary Button",
                onButtonClick = {}
            )
        }
    )
}
