/*
 * Holds an optional Int error id for each of six invoice input fields, each defaulting to null.
 */
package com.business.globalexpress.ui.screen.invoice

data class InvoiceDisplayError(
    val emailErrorResId: Int? = null,
    val companyEmailErrorResId: Int? = null,
    val registerNumErrorResId: Int? = null,
    val companyTitleErrorResId: Int? = null,
    val cloudErrorResId: Int? = null,
    val citizenCertificateErrorResId: Int? = null
)
