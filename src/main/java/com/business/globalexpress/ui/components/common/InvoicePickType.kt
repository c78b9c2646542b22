/*
 * Two-state enum with NoPick and Picked values.
 */
package com.business.globalexpress.ui.components.common

enum class InvoicePickType {
    NoPick,
    Picked
}
