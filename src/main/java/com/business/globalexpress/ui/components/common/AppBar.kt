/*
 * Builds a top bar for choosing a delivery address: a raised rectangular card holding a navigation
 * app bar with an address input beneath it. The delivery type picks both the title and the hint
 * from string resources. The caller owns the address text, receives edits through onAddressChange
 * and focus events through onClick, and navigateUp drives the app bar's navigation button.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.AppBar

/**
 * Stateless: the field shows address exactly as passed, so the caller must feed each value from
 * onAddressChange back in or typing will not appear.
 */
@Composable
fun AppBarWithLocateBar(
    modifier: Modifier = Modifier,
    type: DeliverType,
    address: String,
    enabled: Boolean,
    onAddressChange: (String) -> Unit,
    onClick: () -> Unit = {},
    navigateUp: () -> Unit,
    showError: Boolean
) {
    // This when is used as a value and has no else branch, so every DeliverType case needs a
    // branch here and in the hint below.
    val title = when(type) {
        DeliverType.Get -> stringResource(
            id = R.string.globalexpress_set_get_locate_title)
        DeliverType.Send -> stringResource(
            id = R.string.globalexpress_set_send_locate_title)
    }
    val hint = when(type) {
        DeliverType.Get -> stringResource(
            id = R.string.globalexpress_set_get_locate_hint)
        DeliverType.Send -> stringResource(
            id = R.string.globalexpress_set_set_locate_hint)
    }
    // The caller's modifier is applied to this card only; the inner column, app bar and input use
    // their own modifiers.
    Card(
        modifier = modifier,
        shape = RectangleShape,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(
                modifier = Modifier,
                onNavigationClick = navigateUp,
                title = title
            )
            // onClick is passed as the focus callback, so it fires when the field gains focus
            // rather than on a button press.
            AddressTextInput(
                modifier = Modifier.padding(16.dp),
                type = type,
                address = address,
                hint = hint,
                onAddressChange = onAddressChange,
                onFocus = onClick)
        }
    }
}

/**
 * Renders the Get variant with an empty address, so the Get title and hint are what appear.
 */
@Composable
@Preview
fun AppBarPreview() {
    GlobalExPressTheme{
        AppBarWithLocateBar(
            modifier = Modifier,
            onAddressChange = {},
            onClick = {},
            navigateUp = {},
            type = DeliverType.Get,
            address = "",
            enabled = false,
            showError = false
        )
    }
}

@Composable
@Preview
fun AppBarCloseUppPreview() {
    GlobalExPressTheme{
        AppBarWithLocateBar(
            modifier = Modifier,
            onAddressChange = {},
            onClick = {},
            navigateUp = {},
            type = DeliverType.Get,
            address = "",
            enabled = false,
            showError = false
        )
    }
}

@Composable
@Preview
fun AppBarWithLocateBarPreview() {
    GlobalExPressTheme{
        AppBarWithLocateBar(
            modifier = Modifier,
            onAddressChange = {},
            onClick = {},
            navigateUp = {},
            type = DeliverType.Get,
            address = "",
            enabled = false,
            showError = false
        )
    }
}
