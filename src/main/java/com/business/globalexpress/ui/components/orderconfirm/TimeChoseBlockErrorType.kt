/*
 * Two kinds of rejected booking time, each shown as an error prompt.
 */
package com.business.globalexpress.ui.components.orderconfirm

/**
 * 点击后时间日期错误提示弹框的类型
 */
enum class TimeChoseBlockErrorType{
    RserveNearError, // 预约时间过近
    RserveFarError // 预约时间过远
}
