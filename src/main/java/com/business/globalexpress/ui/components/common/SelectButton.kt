/*
 * Draws a pill-shaped toggle button. The caller owns the selected state and flips it in onClick.
 * The button only draws that state: a blue border over a teal fill when selected, and a gray
 * border over a white fill when not. The label inside uses fixed padding, so the button's size
 * follows the length of the text unless the caller's modifier sets a size.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.Teal50
import com.business.globalexpress.ui.theme.White
import com.business.globalexpress.ui.theme.body_1

@Composable
fun SelectButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first, so any padding or size it sets sits outside the
    // border. Because clickable comes last, the whole bordered area reacts to taps.
    Row(
        modifier =
            modifier
                .border(1.dp, if (selected) PrimaryBlue else Gray300, RoundedCornerShape(8.dp))
                .background(if (selected) Teal50 else White)
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding is 20dp on each side and 8dp above and below. It gives the button its
        // minimum size around the text, and the text colour stays black in both states.
        Text(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 8.dp, bottom = 8.dp),
            text = text,
            color = Black,
            style = body_1
        )
    }
}

@Composable
@Preview
fun SelectButtonPreview() = GlobalExPressTheme {
    // Preview of the unselected state only, with a white fill and a gray border.
    SelectButton(text = "Message", selected = false, onClick = {})
}
