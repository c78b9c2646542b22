/*
 * Maps the two discount kinds to the integer codes 1 and 2.
 */
package com.business.globalexpress.ui.components.coupon

enum class DiscountType(val value: Int) {
    Price(1), Percentage(2)
}
