/*
 * Draws a square, outlined icon button with a white background and a second preview that shows
 * only a background. IconButtonType creates one interaction source, reads its pressed state for
 * the border color and hands the same source to Button, so the state it reads comes from this
 * button's own touches. The outline and the icon tint both follow isEnabled.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import dbx.weltavan.v9.base.compose.theme.gray200
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Shows the button stacked in a column inside a Surface, for side-by-side checking.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun IconButtonTypeSurfacePreview() {
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The two calls share iconId and differ only in isEnabled, so the preview shows the
            // enabled and disabled looks of one icon.
            IconButtonType(
                iconId = R.drawable.icon_time,
                isEnabled = true,
                onClick = {}
            )
            Spacer(modifier = Modifier.height(12.dp))
            IconButtonType(
                iconId = R.drawable.icon_time,
                isEnabled = false,
                onClick = {}
            )
        }
    }
}

@Composable
fun IconButtonType(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // remember keeps one source across recompositions; a new source on each pass would drop the
    // pressed state that collectIsPressedAsState follows.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Disabled gives gray250. Enabled gives gray300 whether pressed or not, so pressing does not
    // change the outline.
    val borderColor = if (!isEnabled) {
        gray250
    } else {
        if (isPressed) {
            gray300
        } else {
            gray300
        }
    }

    // Button's own border is null and the outline is drawn by the border modifier with the same
    // 8dp shape, so it matches the button's rounded corners. With 48dp size, zero content padding
    // and 12dp icon padding, the icon gets 48 - 2 * 12 = 24dp.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(48.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
        enabled = isEnabled,
        interactionSource = interactionSource,
        elevation = null,
        shape = RoundedCornerShape(8.dp),
        border = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = white,
            disabledBackgroundColor = white,
            disabledContentColor = gray400
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The tint reads LocalContentColor, which Button supplies from its colors, so a disabled
        // button shows the icon in gray400. A null contentDescription leaves the icon without a
        // spoken label.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = LocalContentColor.current
        )
    }
}

/**
 * Renders only an empty column filled with gray200 and holds no button.
 */
@Preview
@Composable
fun IconButtonTypePreView() {
    MaterialTheme {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(gray200)) {
        }
    }
}
