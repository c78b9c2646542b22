/*
 * Enumerates two starting pages, Main and SetLocate, carrying no data.
 */
package com.business.globalexpress.ui.components.bottomsheet

enum class AddressRemarkStartPage {
    Main,
    SetLocate,
}
