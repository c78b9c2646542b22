/*
 * Supplies fixed sample content for the order-confirm screen. confirmContentLambda calls
 * OrderConfirmScreen with hard-coded booking time, names, phones, remarks, addresses, invoice type
 * and final fee, and leaves fee, coupon, ncpm and type null. confirmSurfaceLambda wraps that call
 * in a Surface so it draws on the theme's surface colour.
 */
package com.business.globalexpress.ui.screen.orderconfirm

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest

/**
 * Both lambdas are stored values of an object. Each is created once, on first use of the object,
 * and the same instance is reused by every caller.
 */
internal object ComposableSingletonsOrderConfirmScreen {
    /**
     * Fixed sample arguments. All four callbacks are no-ops, so sending the order, changing the
     * time or invoice or picking the payment here changes nothing.
     */
    internal val confirmContentLambda: @Composable () -> Unit = {
        OrderConfirmScreen(
            onSendOrder = {},
            onChangeTimeClick = {},
            onChangeInvoiceClick = {},
            onPayNextClick = {},
            bookTime = "2021-10-10 10:10:10",
            reserve = true,
            type = null,
            matchTime = 15,
            idValidCounterTime = "20:33",
            sendButtonEnable = true,
            request = ConfirmRequest(
                sendName = "王小明",
                sendPhone = "0912345678",
                sendAddressRemark = "地下一樓",
                sendRemarks = "沒有電梯",
                getName = "王小明",
                getPhone = "0912345678",
                getAddressRemark = "一樓",
                getRemarks = "請按電鈴"
            ),
            invoice = InvoiceObj(
                invoiceType = 3,
            ),
            getAddressData = GISGeocodeObj(
                address = "台北市中正區凱達格蘭大道一段一巷一弄一號",
            ),
            sendAddressData = GISGeocodeObj(
                address = "台北市中正區市民大道一號",
            ),
            finalFee = "1000",
            fee = null,
            coupon = null,
            ncpm = null,
        )
    }

    /**
     * Surface also sets a content colour that matches the surface, which the text drawn inside
     * confirmContentLambda picks up.
     */
    internal val confirmSurfaceLambda: @Composable () -> Unit = {
        Surface {
            confirmContentLambda()
        }
    }
}
