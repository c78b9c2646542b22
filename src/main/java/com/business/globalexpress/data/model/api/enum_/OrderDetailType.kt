package com.business.globalexpress.data.model.api.enum_

/**
 * Of the four kinds, only PROGRESS sets isOpenMap and only MATCH sets isMoreShow.
 */
enum class OrderDetailType(val value: Int, val isOpenMap: Boolean, val isMoreShow: Boolean) {
    MATCH(0, false, true),
    PROGRESS(1, true, false),
    COMPLETE(2, false, false),
    FAIL(3, false, false),
}
