package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.request.ConfirmRequest

/**
 * wholeAddress and safeAddress share one string here. Sender and receiver phone numbers differ
 * only in the last digit; names, floors and notes are identical.
 */
@Preview
@Composable
private fun addressBlockSurface() {
    Surface(content = {
        AddressBlock(
            wholeAddress = "台北市中正區凱達格蘭大道一段一巷一弄一號地下一樓",
            safeAddress = "台北市中正區凱達格蘭大道一段一巷一弄一號地下一樓",
            confirm = ConfirmRequest(
                from_name = "王小明",
                from_mobile_phone = "0912345678",
                from_floor = "大樓",
                from_office = "請小心",
                to_name = "王小明",
                to_mobile_phone = "0912345677",
                to_floor = "大樓",
                to_office = "請小心",
            )
        )
    })
}
