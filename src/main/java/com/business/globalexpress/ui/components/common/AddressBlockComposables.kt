/*
 * Previews AddressBlock inside a Surface, filling the shown ConfirmRequest fields with sample
 * pickup and sender contacts, remarks and address notes so the block's layout can be checked.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.request.ConfirmRequest

@Preview
@Composable
private fun addressBlockSurface() {
    // Both addresses are the same long string, and the two phone numbers differ only in the last
    // digit, so the preview shows long addresses in both sections.
    Surface(content = {
        AddressBlock(
            getterAddress = "台北市中正區凱達格蘭大道一段一巷一弄一號地下一樓",
            senderAddress = "台北市中正區凱達格蘭大道一段一巷一弄一號地下一樓",
            request = ConfirmRequest(
                getName = "王小明",
                getPhone = "0912345678",
                getAddressRemark = "大樓",
                getRemarks = "請小心",
                sendName = "王小明",
                sendPhone = "0912345677",
                sendAddressRemark = "大樓",
                sendRemarks = "請小心",
            )
        )
    })
}
