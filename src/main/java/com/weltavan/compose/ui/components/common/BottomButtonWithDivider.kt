/*
 * Draws a white-backed bottom bar: a full-width divider over a full-width positive button that
 * takes the enabled flag, label and click handler as given. A preview shows it inside a Surface.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun BottomButtonWithDivider(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes before the white background, so any padding it adds leaves that
    // margin unpainted.
    Column(modifier.background(Color.White)) {
        FullWidthDivider()
        // The 16 dp padding is inside the full width, so the button is inset from the divider and
        // both edges.
        CommonPositiveButton(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = enabled,
            buttonText = text,
            onButtonClick = onClick
            )
    }
}

@Preview
@Composable
fun BottomButtonPreview(){
    Surface {
        BottomButtonWithDivider(enabled = true, text = "Button", onClick = {} )
    }
}
