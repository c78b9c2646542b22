/*
 * Previews AddressView for the DeliverType.Get case, passing a bare Modifier and a long sample
 * address.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.ui.components.type.DeliverType

@Preview
@Composable
private fun addressViewSurface() {
    // The address string is long, so the preview shows how AddressView lays out text that may not
    // fit on one line.
    Surface(content = {
        AddressView(
            modifier = Modifier,
            type = DeliverType.Get,
            address = "台北市大安區敦化南路四段77號如果地址很長很長的話會長這樣子"
        )
    })
}
