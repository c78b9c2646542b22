/*
 * Bundles three integer values into one immutable data class with value-based equality.
 */
package com.business.globalexpress.ui.components.common

data class ComposableAction(
    val title: Int,
    val icon: Int,
    val type: Int
)
