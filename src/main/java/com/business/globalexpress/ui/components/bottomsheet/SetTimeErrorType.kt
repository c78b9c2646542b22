/*
 * Three outcomes for setting a time: lower limit, upper limit, none.
 */
package com.business.globalexpress.ui.components.bottomsheet

enum class SetTimeErrorType {
    LowerLimit,
    UpperLimit,
    None
}
