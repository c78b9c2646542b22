/*
 * Wraps any composable content in a fixed 48 dp square that acts as a clickable button but draws
 * no press ripple or highlight, with the content centered inside.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun IconButtonNoIndication(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // Indication is null, so taps show no visual feedback, but the given interaction source still
    // receives press events. The test tag and click handling are appended after the caller's
    // modifier. When enabled is false, clicks are ignored. Role.Button lets accessibility services
    // announce the box as a button.
    Box(
        modifier = modifier
            .testTag("IconButtonNoIndication")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
                role = Role.Button
            )
            .size(48.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
