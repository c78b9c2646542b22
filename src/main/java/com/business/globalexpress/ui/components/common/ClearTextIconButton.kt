/*
 * Shows the clear icon as a tappable icon button that calls onTextClear, and that callback must do
 * the actual clearing.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.business.globalexpress.R

@Composable
fun ClearTextIconButton(
    modifier: Modifier = Modifier,
    onTextClear: () -> Unit,
    color: Color = Color.Unspecified
) {
    IconButton(
        onClick = onTextClear,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.globalexpress_icon_clear),
            contentDescription = "cancel",
            tint = color
        )
    }
}
