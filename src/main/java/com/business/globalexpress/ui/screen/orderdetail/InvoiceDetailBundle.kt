/*
 * Groups the payment, invoice and request values passed together for invoice details; every field
 * is nullable.
 */
package com.business.globalexpress.ui.screen.orderdetail

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.PaymentObj

data class InvoiceDetailBundle(
    val paymentObj: PaymentObj?,
    val invoiceObj: InvoiceObj?,
    val invoiceNumber: String?,
    val invoiceDateTime: String?,
    val invoiceURL: String?,
    val requestID: String?,
)
