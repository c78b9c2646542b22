/*
 * Holds four error flags that all default to false, so ValidationState() reports no errors.
 */
package com.business.globalexpress.ui.screen.main

data class ValidationState(
    val hasGetAddressError: Boolean = false,
    val hasSendAddressError: Boolean = false,
    val hasInvoiceError: Boolean = false,
    val hasNCPMError: Boolean = false
)
