/*
 * Draws a rounded, clickable chip showing a text label followed by a forward icon, plus a preview
 * that renders one DEFAULT chip. The type argument is reduced to a single boolean that picks the
 * gray150 background, black text and black icon for DEFAULT, or blue50, blue500 and the blue icon
 * otherwise. The caller's onClick fires when any part of the row is tapped.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.blue500
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.myTypography

@Composable
internal fun OrderSettingChipsTextAndIcon(
    modifier: Modifier = Modifier,
    type: OrderSettingChipsTextAndIconType = OrderSettingChipsTextAndIconType.DEFAULT,
    content: String,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition and pressed or ripple state
    // is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    // Only DEFAULT is treated as default, so ACTIVE gets the blue styling.
    val isDefaultType = type == OrderSettingChipsTextAndIconType.DEFAULT
    // Clipping comes first so the background and click indication stay inside the 20dp rounded
    // shape, and padding comes last so it lies inside the tappable area.
    Row(modifier = modifier
        .clip(shape = RoundedCornerShape(20.dp))
        .background(
            shape = RoundedCornerShape(20.dp),
            color = if (isDefaultType) gray150 else blue50
        )
        .clickable(
            interactionSource = interactionSource,
            indication = LocalIndication.current,
            onClick = onClick
        )
        .padding(start = 12.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = content,
            color = if (isDefaultType) black else blue500,
            style = myTypography.subtitle2)

        // An unspecified tint keeps the drawable's own colors, so swapping the resource is what
        // changes the icon color; the null description leaves the text to describe the chip.
        Icon(painter = painterResource(
            id = if (isDefaultType) R.drawable.ic_btn_forward_black else R.drawable.ic_btn_forward_blue
        ),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified)
    }
}

@Composable
@Preview()
fun OrderSettingChipsTestAndIconPreView() {
    MaterialTheme {
        // The fixed 200dp box gives the preview a set area, and the chip only wraps its content.
        Box(modifier = Modifier.size(200.dp)) {
            OrderSettingChipsTextAndIcon(type = OrderSettingChipsTextAndIconType.DEFAULT,
                content = "Chip Content",
                onClick = { }
            )
        }
    }
}
