/*
 * Pairs the BaseResponse fields with an InvoiceObj list that may be null, not just empty.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj

data class InvoiceResponse(
    val response: List<InvoiceObj>?
) : BaseResponse()
