/*
 * Gives each problem option a fixed integer code, from 1 to 5.
 */
package com.business.globalexpress.ui.screen.reportproblem

enum class MixpanelReportProblemOption(val value: Int) {
    ADDRESS_FAIL(1),
    DELIVERY_DISAPPEAR(2),
    RECEIVE_FAIL(3),
    GOODS_DAMAGE(4),
    OTHERS(5);
}
