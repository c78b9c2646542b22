/*
 * Draws a full-width, flat confirm button with 8 dp corners and a minimum height of 48 dp, colored
 * by a CommonPositiveButtonStyle. By default the style comes from LocalCommonPositiveButtonStyle,
 * so a screen can provide one style to restyle every button under it. The enabled flag picks both
 * the background and the text color, and the two previews show each state.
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
 * A static local makes a new provided value recompose the whole subtree under the provider; with
 * no provider, the default colors of CommonPositiveButtonStyle apply.
 */
val LocalCommonPositiveButtonStyle = staticCompositionLocalOf { CommonPositiveButtonStyle() }

/**
 * 圓角為 8
 */
@Composable
fun CommonPositiveButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonText: String,
    style: CommonPositiveButtonStyle = LocalCommonPositiveButtonStyle.current,
    onButtonClick: () -> Unit,
) {
    // Disabled buttons always show disableBackgroundColor, because both the backgroundColor
    // expression and disabledBackgroundColor resolve to it when enabled is false.
    Button(
        onClick = onButtonClick,
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .heightIn(min = 48.dp), //設定最小高度為 48 dp
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enabled) style.enableBackgroundColor else style.disableBackgroundColor,
            disabledBackgroundColor = style.disableBackgroundColor,
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        // The explicit color and fontSize take precedence over the same values in btn_1; text
        // longer than one line is cut with an ellipsis.
        Text(
            text = buttonText,
            color = if (enabled) style.enableTextColor else style.disableTextColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = btn_1
        )
    }
}

/**
 * Rendered only by preview tooling; the click handler does nothing.
 */
@Preview
@Composable
fun CommonPositiveButtonEnablePreview() {
    Surface(content = {
        CommonPositiveButton(enabled = true, buttonText = "確 定",
            onButtonClick = { 0 }
        )
    })
}

@Preview
@Composable
fun CommonPositiveButtonDisablePreview() {
    Surface(content = {
        CommonPositiveButton(enabled = false, buttonText = "確 定",
            onButtonClick = { }
        )
    })

}
