/*
 * Lists the styles WarningTextBlock picks its colors by, each with an integer value.
 */
package com.business.globalexpress.ui.components.common

enum class WarningType(
    val value: Int
) {
    Warning(0),
    Error(-1),
    Custom(-2)
}
