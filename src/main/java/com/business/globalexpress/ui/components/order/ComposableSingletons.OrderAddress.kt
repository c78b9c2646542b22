package com.business.globalexpress.ui.components.order

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OrderAddressPreview() {
    Surface {
        // Long sample strings show how the address and its detail wrap.
        OrderAddress(
            address = "地球市火星區水星路212號點地球市火星",
            addressDetail = "地球市火星區水星路212號點地球市火星區水星路212號點12號點12號點"
        )
    }
}
