package com.business.globalexpress.ui.components.order

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OrderAddressPreview() {
    Surface {
        // Long sample strings show how the get and send addresses wrap.
        OrderAddress(
            getAddress = "地球市火星區水星路212號點地球市火星",
            sendAddress = "地球市火星區水星路212號點地球市火星區水星路212號點12號點12號點"
        )
    }
}
