/*
 * Previews AddressTextInput for the DeliverType.Get case, with a sample address and a hint marking
 * the field as required.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.ui.components.type.DeliverType

@Preview
@Composable
private fun addressTextInputSurface() {
    // onAddressChange does nothing and the address is a fixed literal, so typing in the preview
    // never changes the shown text.
    Surface(content = {
        val type = DeliverType.Get
        AddressTextInput(
            type = type,
            address = "火星市水星區金星路66號",
            hint = "請輸入取件地點 (必填)",
            onAddressChange = { }
        )
    })
}
