/*
 * Lists invoice kinds, each pairing a string resource title with a numeric typeID that
 * getInvoiceTypeByValue matches against.
 */
package com.business.globalexpress.ui.components.type

import com.business.globalexpress.R

enum class InvoiceType(val title: Int, val typeID: Int) {
    /**
     * typeID does not follow declaration order: Cloud is 0, Company 1, Donate 2 and Personal 3, so
     * ordinal cannot stand in for typeID.
     */
    Personal(R.string.globalexpress_common_invoice_type_personal,3), Company(R.string.globalexpress_common_invoice_type_company,1), Cloud(R.string.globalexpress_common_invoice_type_cloud,0), Donate(R.string.globalexpress_common_invoice_type_donate,2)
}
