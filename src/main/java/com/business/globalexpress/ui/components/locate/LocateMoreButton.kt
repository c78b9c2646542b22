/*
 * Draws a full-width tappable row with a more icon and a label, then a bottom shadow beneath it,
 * and shows this in a themed preview. The caller's modifier reaches only the outer column, and the
 * click handler only the inner box.
 */
package com.business.globalexpress.ui.components.locate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.BottomShadow
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.primaryBlue

@Composable
fun LocateMoreButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier is applied only here, so any sizing or padding passed in affects the
    // whole control, shadow included.
    Column (
        modifier.fillMaxWidth().background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click area spans the box's full width, not just the icon and text, and leaves out
        // the shadow drawn below.
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .clickable { onClick() },
                contentAlignment = Alignment.TopStart ) {

            // align(Center) overrides the box's TopStart content alignment for this child, so the
            // icon and label sit centered.
            Row(modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An unspecified tint draws the drawable in its own colors instead of recoloring
                // it.
                Icon(
                    painter = painterResource(id = R.drawable.globalexpress_icon_more),
                    contentDescription = "icon_more",
                    tint = Color.Unspecified
                )
                Text(
                    text,
                    Modifier.padding(start = 4.dp),
                    color = primaryBlue ,
                    style = btn_2
                )
            }
        }

        BottomShadow()
    }
}

@Composable
@Preview
fun LocateMoreButtonPreview() {
    GlobalExPressTheme {
        // The trailing lambda fills onClick, so taps in the preview do nothing.
        LocateMoreButton(text = "Locate All") {
            // Nothing needs to be implemented here
        }
    }
}
