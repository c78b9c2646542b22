/*
 * Declares two suspending calls, one for missions and one for tracks. Each sends a single read
 * request and receives only a BaseResponse.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import retrofit2.Response

interface TrackReadDataSource {
    suspend fun missionRead(missionReadRequest: MissionReadRequest): Response<BaseResponse>
    suspend fun trackRead(trackReadRequest: TrackReadRequest): Response<BaseResponse>
}
