package com.business.globalexpress.ui.screen.orderconfirm

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest

internal object ComposableSingletonsOrderConfirmScreen {
    /**
     * Fixed sample arguments. All four callbacks are no-ops, so confirming, cancelling, editing or
     * going back here changes nothing.
     */
    internal val confirmContentLambda: @Composable () -> Unit = {
        OrderConfirmScreen(
            onConfirm = {},
            onCancel = {},
            onEdit = {},
            onBack = {},
            date = "2021-10-10 10:10:10",
            isToday = true,
            count = 15,
            time = "20:33",
            isConfirmed = true,
            request = ConfirmRequest(
                sendName = "王小明",
                sendPhone = "0912345678",
                sendHint = "地下一樓",
                sendNote = "沒有電梯",
                getName = "王小明",
                getPhone = "0912345678",
                getHint = "一樓",
                getNote = "請按電鈴"
            ),
            invoice = InvoiceObj(
                transportCategory = 3,
            ),
            pickUp = GISGeocodeObj(
                address = "台北市中正區凱達格蘭大道一段一巷一弄一號",
            ),
            delivery = GISGeocodeObj(
                address = "台北市中正區市民大道一號",
            ),
            amount = "1000",
        )
    }

    /**
     * Surface supplies the theme background and content colour around the confirm screen.
     */
    internal val confirmSurfaceLambda: @Composable () -> Unit = {
        Surface {
            confirmContentLambda()
        }
    }
}
