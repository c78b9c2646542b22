/*
 * Holds the display text, icon and checked state for one point discount entry.
 */
package com.weltavan.compose.ui.components.pay

data class PointDiscountInfoModel(
    val pointName: String,
    val pointDescription: String,
    val pointIconUrl: String?,
    val isChecked: Boolean
)
