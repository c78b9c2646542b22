/*
 * Numbers nine actions from 1 to 9, and each entry's number is kept in value.
 */
package com.business.globalexpress.data.model.api.enum_

enum class ActionFlag(val value: Int) {
    CANCEL_ORDER(1),
    REPORT_PROBLEM(2),
    CALL(3),
    TRACK_PROBLEM(4),
    RATE(5),
    REORDER(6),
    RECEIPT(7),
    SHARE(8),
    SIGN(9),
}
