/*
 * Retrofit interface for the track-read and mission-read calls. Each is a POST whose request
 * object becomes the body, and each reply is wrapped in Response<BaseResponse> so that HTTP errors
 * arrive as values.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackReadApiService {
    @POST(TRACK_READ)
    suspend fun trackRead(@Body trackReadRequest: TrackReadRequest): Response<BaseResponse>
    @POST(MISSION_READ)
    suspend fun missionRead(@Body trackReadRequest: MissionReadRequest): Response<BaseResponse>
}
