/*
 * Relative endpoint paths for the quotation API. Each {id} placeholder must be filled by a
 * matching Retrofit path parameter.
 */
package com.business.globalexpress.data.remote

internal const val QUOTATION = "api/cApp/quotation"
internal const val QUOTATION_PAY_CHANGES = "api/cApp/quotationPayChanges/{id}"
internal const val CLAUSE = "api/cApp/Clause"
internal const val CONFIRM = "api/cApp/quotation/{id}/confirm"
