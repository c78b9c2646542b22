/*
 * Extends BaseResponse with a nullable mission bar payload in field response.
 */
package com.business.globalexpress.data.model.api.response

data class MissionBarResponse(
    val response: MissionBarObj?
) : BaseResponse()
