/*
 * Supplies composable lambdas that render the app title or the full MainScreen with fixed sample
 * values, for use as Compose previews. MainScreen is shown in two states. The empty state has
 * blank addresses, a null deliverStatus and isOrderDelivering set to false. The delivering state
 * fills in both addresses, sets deliverStatus to 100 and isOrderDelivering to true. All callbacks
 * are no-ops, so taps in a preview do nothing. Each state lambda has a Surface variant that calls
 * it, so the screen picks up the Surface's background and content color from the theme.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.h4

/**
 * 主畫面組合組件單例物件
 *
 * 用於 Compose Preview 展示
 */
object ComposableSingletonsMainScreen {
    // Preview 1: App 標題組件
    // 用於在 Preview 中單獨查看標題樣式
    val appTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.globalexpress_common_app_title),
            color = black,
            style = h4,
        )
    }

    // Preview 2: 空狀態主畫面
    // 包含各種回調函數的空實作，專注於 UI 展示
    val emptyMainScreen: @Composable () -> Unit = {
        MainScreen(
            titleContent = "titleContent",
            pickupAddress = "",
            hakkaDeliveryAddress = "",
            isOrderDelivering = false,
            orderConfirmationText = "",
            adObj = null,
            othersGoodsImageUrl = emptyList(),
            // 空狀態回調函數
            onMyDeliveryMoreClick = { /* Preview */ },
            onCreateNewInstantOrder = { _, _ -> },
            onDesignatedOrder = { /* Preview */ },
            onEditOrder = { /* Preview */ },
            isLoading = false,
            orderCreatedTime = "03-22",
            pickupTimeSlot = "022",
            deliverStatus = null,
            driverRatings = 100,
            driverName = null,
            driverPhone = null,
            driverImageUrl = null,
            confirmRequest = ConfirmRequest(),
            isShowConfirmButton = false,
            isShowAddGoodsButton = true,
            errorMessage = null,
            dialogMessage = null,
            isShowDialog = false,
        )
    }

    // Preview 3: 空狀態主畫面表面容器
    // 將 emptyMainScreen 包裝在 Surface 中，提供正確的背景和主題
    val emptyMainScreenSurface: @Composable () -> Unit = {
        Surface {
            // The lambda is read when the Surface content runs rather than when the object is set
            // up. Because of that, the order of the property declarations does not affect this
            // call.
            emptyMainScreen()
        }
    }

    // Preview 4: 配送中狀態主畫面
    // 包含範例資料，用於查看 UI 顯示效果
    val deliveringMainScreen: @Composable () -> Unit = {
        MainScreen(
            titleContent = "正在配送中",
            pickupAddress = "台北市信義區信義路五段7號",
            hakkaDeliveryAddress = "台北市大安區敦化南路二段105號",
            isOrderDelivering = true,  // 配送中狀態
            orderConfirmationText = "您的訂單正在配送中，預計15:00送達",
            adObj = null,
            othersGoodsImageUrl = emptyList(),
            // 配送中狀態回調函數
            onMyDeliveryMoreClick = { /* Preview */ },
            onCreateNewInstantOrder = { _, _ -> },
            onDesignatedOrder = { /* Preview */ },
            onEditOrder = { /* Preview */ },
            isLoading = false,
            orderCreatedTime = "03-22",
            pickupTimeSlot = "14:30",
            deliverStatus = 100,
            driverRatings = 85,
            driverName = null,
            driverPhone = null,
            driverImageUrl = null,
            confirmRequest = ConfirmRequest(),
            isShowConfirmButton = false,
            isShowAddGoodsButton = true,
            errorMessage = null,
            dialogMessage = null,
            isShowDialog = false,
        )
    }

    // Preview 5: 配送中狀態主畫面表面容器
    // 將 deliveringMainScreen 包裝在 Surface 中，提供正確的背景和主題
    val deliveringMainScreenSurface: @Composable () -> Unit = {
        Surface {
            // Both Surface variants pass isShowConfirmButton false and isShowAddGoodsButton true.
            // So any visual difference between the two previews comes from the delivery fields.
            // These are isOrderDelivering, deliverStatus 100 against null, driverRatings 85
            // against 100, the filled addresses and the "14:30" time slot.
            deliveringMainScreen()
        }
    }
}
