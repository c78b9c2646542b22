/*
 * Extends BaseResponse; with no annotation, Gson fills response from the JSON field of that name.
 */
package com.business.globalexpress.data.model.api.response

data class DonateListResponse(
    val response:DonateList?
):BaseResponse()
