/*
 * Lists the coupon states that a payment item can be in.
 */
package com.business.globalexpress.ui.components.common

/**
 * 支付项中优惠券时支持的几种状态*/
enum class PayPickType{
    NoPick,
    PickedNoDiscount,
    PickedUseDiscount,
    NeedRePick
}
