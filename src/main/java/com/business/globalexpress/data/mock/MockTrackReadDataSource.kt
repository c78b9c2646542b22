/*
 * Acknowledges track and mission read calls with successful Retrofit responses carrying
 * BaseResponse(null, null, null, true), without sending the read requests anywhere.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.TrackReadDataSource
import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import retrofit2.Response

class MockTrackReadDataSource : TrackReadDataSource {

    /**
     * Each call builds a new BaseResponse rather than sharing one instance between trackRead and
     * missionRead.
     */
    override suspend fun trackRead(trackReadRequest: TrackReadRequest): Response<BaseResponse> {
        return Response.success(BaseResponse(null, null, null, true))
    }

    override suspend fun missionRead(missionReadRequest: MissionReadRequest): Response<BaseResponse> {
        return Response.success(BaseResponse(null, null, null, true))
    }
}
