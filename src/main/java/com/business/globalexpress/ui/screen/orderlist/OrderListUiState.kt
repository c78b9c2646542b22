package com.business.globalexpress.ui.screen.orderlist

import com.business.globalexpress.data.model.api.api_obj.OrderInfo

/**
 * UI state for the order list screen.
 */
data class OrderListUiState(

    val isLoading: Boolean = false,
    val userMessage: String? = null,
    val onGoingNewMessage: Int? = 0,
    val historyNewMessage: Int? = 0,
    val onGoingOrderList: List<OrderInfo>? = null,
    val historyOrderList: List<OrderInfo>? = null,
    val selectedTabIndex: Int = 0,
    val isFirstLoad: Boolean = true
)
