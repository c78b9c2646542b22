/*
 * Lists the two places from which order detail is entered.
 */
package com.business.globalexpress.ui.screen.orderdetail

enum class OrderDetailEnterType {
    ORDER_LIST,
    MISSION_BAR,
}
