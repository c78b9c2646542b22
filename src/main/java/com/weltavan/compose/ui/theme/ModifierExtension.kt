/*
 * Provides a modifier that makes an element clickable without a ripple or any other visual press
 * feedback.
 */
package com.weltavan.compose.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * indication = null removes the press effect, and enable = false stops onClick from firing.
 */
fun Modifier.noRippleClickable(enable: Boolean = true, onClick: () -> Unit): Modifier = this.then(
    Modifier.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null,
        enabled = enable,
        onClick = onClick
    )
)
