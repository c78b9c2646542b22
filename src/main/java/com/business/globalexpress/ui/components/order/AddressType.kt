/*
 * Names the two kinds of order address, Get and Send.
 */
package com.business.globalexpress.ui.components.order

enum class AddressType {
    Get,
    Send
}
