/*
 * Pairs the BaseResponse fields with a MemberInfoObj payload that may be null, so callers must
 * check it.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj

data class MemberInfoResponse(
    val response: MemberInfoObj?
) : BaseResponse()
