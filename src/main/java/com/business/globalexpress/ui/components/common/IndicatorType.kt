/*
 * Two-value enum with First and AD variants.
 */
package com.business.globalexpress.ui.components.common

enum class IndicatorType {
    First,
    AD
}
