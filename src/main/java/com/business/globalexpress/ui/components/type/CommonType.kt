/*
 * Maps a numeric typeID back to its InvoiceType constant by comparing it with each constant's
 * typeID.
 */
package com.business.globalexpress.ui.components.type

/**
 * Null or any unmatched value, such as 4, yields null; 3 yields Personal.
 */
fun getInvoiceTypeByValue(value: Int?): InvoiceType? {
    return when(value) {
        InvoiceType.Personal.typeID -> InvoiceType.Personal
        InvoiceType.Company.typeID -> InvoiceType.Company
        InvoiceType.Cloud.typeID -> InvoiceType.Cloud
        InvoiceType.Donate.typeID -> InvoiceType.Donate
        else -> null
    }
}
