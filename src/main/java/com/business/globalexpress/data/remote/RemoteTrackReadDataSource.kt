/*
 * Implements TrackReadDataSource by forwarding each request object to TrackReadApiService, where
 * trackRead and missionRead are both POST calls that send the object as the body. Both return
 * Response<BaseResponse> untouched, leaving status checks and error handling to the caller. The
 * class keeps no state of its own.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.TrackReadDataSource
import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import retrofit2.Response

class RemoteTrackReadDataSource(
    private val apiService: TrackReadApiService
) : TrackReadDataSource {
    override suspend fun trackRead(trackReadRequest: TrackReadRequest): Response<BaseResponse> {
        return apiService.trackRead(trackReadRequest)
    }
    override suspend fun missionRead(missionReadRequest: MissionReadRequest): Response<BaseResponse> {
        return apiService.missionRead(missionReadRequest)
    }
}
