/*
 * Three severity levels, with ordinals Low 0, Medium 1, High 2.
 */
package com.weltavan.compose.ui.components.bottomsheet

enum class AlertSeverity {
    Low, Medium, High
}
