/*
 * Lists tooltip kinds coded -1 to 4, and NO_TIP is the only negative code.
 */
package com.business.globalexpress.data.model.api.enum_

enum class TooltipType(val value: Int) {
    NO_TIP(-1),
    GOING(0),
    ARRIVE_IN_MINUTES(1),
    ARRIVE_SOON(2),
    ARRIVED(3),
    TRAFFIC_JAM(4),
}
