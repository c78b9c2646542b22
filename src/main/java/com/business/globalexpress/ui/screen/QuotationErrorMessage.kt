/*
 * Holds a quotation error's message fields; errorCode defaults to 0, the rest to null.
 */
package com.business.globalexpress.ui.screen

data class QuotationErrorMessage(
    val message: String? = null,
    val errorCode: Int? = 0,
    val errorMessage: String? = null,
)
