/*
 * Binds each order action to its ActionFlag code, its label string and its icon, and builds the
 * ComposableAction the UI draws from them. title and icon are plain constructor parameters rather
 * than properties, so code outside the enum reaches them only through composableAction.
 */
package com.business.globalexpress.ui.components.common

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.enum_.ActionFlag

/**
 * The order's action buttons; value is the ActionFlag code the button stands for, and
 * composableAction its label, icon and that code.
 */
enum class ActionType(val value: Int, title: Int, icon: Int) {
    Phone(ActionFlag.CALL.value, R.string.globalexpress_order_detail_button_call_phone, R.drawable.globalexpress_icon_support),
    Share(ActionFlag.SHARE.value, R.string.globalexpress_order_detail_button_share, R.drawable.globalexpress_icon_more),
    Report(ActionFlag.REPORT_PROBLEM.value, R.string.globalexpress_report_problem_title, R.drawable.globalexpress_icon_report_on),
    ReportNew(ActionFlag.TRACK_PROBLEM.value, R.string.globalexpress_report_problem_reported_problem_title, R.drawable.globalexpress_icon_report_on),
    RATE(ActionFlag.RATE.value, R.string.globalexpress_common_rating_rate, R.drawable.globalexpress_icon_people);

    /**
     * Built once per constant when the enum is initialised. Report and ReportNew share the same
     * icon but differ in their code and label.
     */
    val composableAction = ComposableAction(title = title, icon = icon, type = value)
}
