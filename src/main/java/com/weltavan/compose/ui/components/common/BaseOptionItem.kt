/*
 * Builds a rounded, selectable option card whose border, click handling and check icon follow a
 * CardState, and builds per-state style maps for it. The caller resolves colors, alpha and icon
 * from such a map and passes them to OptionItem together with the state. OptionItem uses the state
 * itself only for border width and whether clicks are accepted.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Builds one style per state by calling factory with the receiver's colors and icons. DISABLED
 * reuses the default colors and icon with alpha 0.4. Every other state gets alpha 1.
 */
fun <T : BaseOptionItemStyle> T.createCardStateStyles(
    factory: (Color, Color, Int?, Float) -> T
): Map<CardState, T> = mapOf(
    CardState.DEFAULT to factory(backgroundColor, borderColor, checkIconId, 1f),
    CardState.SELECTED to factory(
        selectedBackgroundColor,
        selectedBorderColor,
        selectedCheckIconId,
        1f
    ),
    CardState.DISABLED to factory(backgroundColor, borderColor, checkIconId, 0.4f),
    CardState.SELECTED_DISABLED to factory(
        selectedDisabledBackgroundColor,
        selectedDisabledBorderColor,
        selectedDisabledCheckIconId,
        1f
    )
)

@Composable
fun OptionItem(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    borderColor: Color,
    alpha: Float = 1.0f,
    cardState: CardState,
    onClick: () -> Unit,
    iconRes: Int,
    content: @Composable RowScope.() -> Unit
) {
    // Both selected states get a 2dp border and the rest 1dp, so a selected card stays outlined
    // more strongly even when disabled.
    val borderWidth = if ((cardState == CardState.SELECTED
                || cardState == CardState.SELECTED_DISABLED)
    ) {
        2.dp
    } else {
        1.dp
    }

    // The clip comes after border and background, so it bounds what the modifiers after it draw
    // and hit-test to the same 12dp corners.
    val cardModifier = modifier
        .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
        .background(backgroundColor, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))

    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // DISABLED and SELECTED_DISABLED cards ignore taps.
    val enabledClick = cardState == CardState.DEFAULT || cardState == CardState.SELECTED

    // With a null indication, taps show no ripple. Alpha comes after border and background, so
    // only the padded content and icon fade and the card outline stays opaque.
    val contentModifier = cardModifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabledClick,
            onClick = onClick
        )
        .alpha(alpha)
        .fillMaxWidth()
        .padding(12.dp)

    Row(
        modifier = contentModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        // 用原始來繪製 check icon
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "icon select",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )
    }
}

/**
 * The preview draws only an empty padded column inside a Surface.
 */
@Preview(showBackground = true)
@Composable
fun OptionItemPreview() {
    Surface {
        Column(modifier = Modifier.padding(16.dp)) {
        }
    }
}
