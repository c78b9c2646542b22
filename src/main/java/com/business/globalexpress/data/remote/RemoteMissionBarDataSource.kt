/*
 * Implements MissionBarDataSource by forwarding both parameterless calls to MissionBarApiService
 * without touching the result. It also declares the MISSION_BAR and MISSION_POP paths that the
 * service's GET annotations take.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.MissionBarDataSource
import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.model.api.response.MissionPopResponse
import retrofit2.Response

class RemoteMissionBarDataSource(
    private val apiService: MissionBarApiService
) : MissionBarDataSource {

    override suspend fun missionBar(): Response<MissionBarResponse> {
        return apiService.missionBar()
    }

    override suspend fun missionPop(): Response<MissionPopResponse> {
        return apiService.missionPop()
    }

}

const val MISSION_BAR = "api/cApp/MissionBar"

const val MISSION_POP = "api/cApp/MissionPop"
