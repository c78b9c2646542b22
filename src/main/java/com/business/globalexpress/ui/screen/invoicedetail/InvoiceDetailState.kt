/*
 * Describes everything the invoice detail screen shows as one value, and every field has a
 * default.
 */
package com.business.globalexpress.ui.screen.invoicedetail

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj

/**
 * As a data class, changes are made with copy().
 */
data class InvoiceDetailState(
    val isLoading: Boolean = false,
    val userMessage: String? = null,
    val invoiceObj : InvoiceObj? = null,
    val paymentObj : PaymentObj? = null,
    val invoiceDateTime : String? = null,
    val requestID : String? = null,
    val invoiceNumber : String? = null
)
