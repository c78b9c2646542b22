/*
 * Two delivery directions, Get and Send, carrying integer values 0 and 1.
 */
package com.business.globalexpress.ui.components.type

enum class DeliverType(val value: Int) {
    Get(0),Send(1)
}
