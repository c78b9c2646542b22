/*
 * Draws a rounded, clickable chip that shows either a 24dp icon or a short text, styled by an
 * OrderSettingChipsIconType. The type picks the background colour and also picks the content: text
 * for ACTIVE_CONTENT_STRING, an icon otherwise. When the caller passes the default icon, the type
 * also decides whether its blue variant is shown. A preview lays out the variants in a row.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black900
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue

@Composable
fun OrderSettingChipsIcon(
    modifier: Modifier = Modifier,
    type: OrderSettingChipsIconType = OrderSettingChipsIconType.DEFAULT,
    text:String? = null,
    iconRes:Int = R.drawable.icon_default,
    iconTint:Color = Color.Unspecified,
    onClick: () -> Unit,
){
    // Remembered so the same interaction source survives recomposition and keeps press state for
    // the ripple from LocalIndication.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before clickable so the ripple stays inside the 20dp corners. Padding comes after
    // clickable, so the padded area is tappable too. Only DEFAULT gets gray150; ACTIVE and
    // ACTIVE_CONTENT_STRING both get blue50.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (type == OrderSettingChipsIconType.DEFAULT) gray150 else blue50, RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // This branch ignores iconRes and iconTint, and a null text renders as an empty string.
        if(type == OrderSettingChipsIconType.ACTIVE_CONTENT_STRING){
            // A fixed 24dp box gives text chips the same content size as icon chips.
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = text ?: "",
                    color = primaryBlue,
                    style = myTypography.subtitle1
                )
            }
        }else{
            Icon(
                painter = painterResource(
                    // The default icon switches to its blue variant when the chip is active
                    if(iconRes == R.drawable.icon_default){
                       // Only DEFAULT or ACTIVE can reach this point, since ACTIVE_CONTENT_STRING
                       // takes the text branch. So the else arm is never used here. For example,
                       // ACTIVE with icon_default resolves to icon_default_blue.
                       when(type){
                             OrderSettingChipsIconType.DEFAULT -> R.drawable.icon_default
                             OrderSettingChipsIconType.ACTIVE -> R.drawable.icon_default_blue
                             else -> R.drawable.icon_default
                       }
                    }else{
                       // Any non-default resource is used as given for every type, and the chip's
                       // state is shown only by the background and iconTint. The default
                       // Color.Unspecified keeps the drawable's own colours.
                       iconRes
                    }
                ),
                contentDescription = null,
                modifier = Modifier .size(24.dp),
                tint = iconTint
            )
        }

    }
}

/**
 * Shows the variants side by side in light and dark themes, including the active blue icon and a
 * numeric text chip.
 */
@Composable
@PreviewLightDark
@Preview
fun OrderSettingChipsIconPreView(){
    MaterialTheme {
        Row (
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            OrderSettingChipsIcon(type = OrderSettingChipsIconType.DEFAULT, iconRes = R.drawable.icon_park, iconTint = black900){}
            OrderSettingChipsIcon(type = OrderSettingChipsIconType.ACTIVE, iconRes = R.drawable.icon_default_blue, iconTint = primaryBlue) {}
            OrderSettingChipsIcon(type = OrderSettingChipsIconType.DEFAULT, iconRes = R.drawable.icon_default) {}
            OrderSettingChipsIcon(type = OrderSettingChipsIconType.ACTIVE_CONTENT_STRING, text = "120") {}
            OrderSettingChipsIcon(type = OrderSettingChipsIconType.DEFAULT, iconRes = R.drawable.icon_vertical_vehicle_19, iconTint = black900) {}
        }
    }
}
