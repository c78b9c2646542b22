/*
 * Enumerates the three arrangement choices for bottom sheet buttons: row, column or none.
 */
package com.business.globalexpress.ui.components.bottomsheet

enum class ButtonArrangementType {
    Row,
    Column,
    None
}
