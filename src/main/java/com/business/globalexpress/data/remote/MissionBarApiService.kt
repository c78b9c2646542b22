/*
 * Retrofit contract for two parameterless GETs, the mission bar and the mission pop data, whose
 * paths live in RemoteMissionBarDataSource.kt and which that class calls directly.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.model.api.response.MissionPopResponse
import retrofit2.Response
import retrofit2.http.GET

interface MissionBarApiService {

    @GET(MISSION_BAR)
    suspend fun missionBar(): Response<MissionBarResponse>

    @GET(MISSION_POP)
    suspend fun missionPop(): Response<MissionPopResponse>

}
