/*
 * Passes track-read and mission-read requests straight to TrackReadDataSource and returns each
 * Response<BaseResponse> as is, without checking success or body.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.TrackReadDataSource
import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import retrofit2.Response

class TrackReadRepository(private val dataSource: TrackReadDataSource) {

    /**
     * No error mapping happens here, so an HTTP failure reaches the caller inside the Response and
     * any exception from the data source propagates.
     */
    suspend fun trackRead(trackReadRequest: TrackReadRequest) : Response<BaseResponse> {
        return dataSource.trackRead(trackReadRequest)
    }

    suspend fun missionRead(missionReadRequest: MissionReadRequest) : Response<BaseResponse> {
        return dataSource.missionRead(missionReadRequest)
    }

}
