/*
 * Pairs the BaseResponse fields with an IssueTrackObj that may be null, read from the "response"
 * key.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class IssueReportResponse(
    @SerializedName("response") val response: IssueTrackObj?
) : BaseResponse()
