/*
 * Draws a 40 dp circular icon button with an optional numeric badge pinned to its top-end corner.
 * The outer Box adds 4 dp of padding all round. The badge is shifted 4 dp right and 4 dp up from
 * the content's corner, which places it in that padding rather than over the button's centre.
 */
package com.business.globalexpress.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.label_1
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.white

/**
 * Round white icon button over a map or a picture; a count above 0 shows as a red badge.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    enabled: Boolean = true,
    count: Int = 0,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.padding(4.dp)) {
        IconButton(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .size(40.dp)
                .background(white, CircleShape),
        ) {
            // An enabled icon keeps its drawable's own colours through the Unspecified tint; a
            // disabled one is tinted gray250.
            Icon(painterResource(id = icon), "icon", tint = if (enabled) Color.Unspecified else gray250)
        }
        // A count of 0 or less shows no badge. For example, count 3 shows "3" and count 0 shows
        // nothing.
        if (count > 0) {
            // The padding is horizontal only, so a two-digit count widens the red shape into a
            // pill rather than into a larger circle.
            Text(
                text = count.toString(),
                color = white,
                style = label_1,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 4.dp, y = (-4).dp)
                    .background(primaryRed, CircleShape)
                    .padding(horizontal = 5.dp),
            )
        }
    }
}
