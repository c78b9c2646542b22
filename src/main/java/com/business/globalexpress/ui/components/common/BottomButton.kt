/*
 * Draws a white footer with a divider line above a full-width positive button. The caller's
 * enabled state, label and click handler go straight through to the button. A preview renders the
 * footer inside the app theme with the button enabled.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.FullWidthDivider

@Composable
fun BottomButtonWithDivider(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier goes on the column only, so any size or padding it sets frames both
    // the divider and the button, and the white background lies behind both.
    Column(
        modifier = modifier
            .background(Color.White)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FullWidthDivider()
        CommonPositiveButton(
            modifier = Modifier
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
fun BottomButtonPreview() {
    GlobalExPressTheme {
        BottomButtonWithDivider(
            modifier = Modifier, true, "Text"
        ) { }
    }
}
