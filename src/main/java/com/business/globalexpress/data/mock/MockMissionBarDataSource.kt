/*
 * Gives both mission calls a successful Retrofit response holding a response object built from
 * null.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.MissionBarDataSource
import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.model.api.response.MissionPopResponse
import retrofit2.Response

class MockMissionBarDataSource : MissionBarDataSource {

    override suspend fun missionBar(): Response<MissionBarResponse> {
        return Response.success(MissionBarResponse(null))
    }

    /**
     * Builds a fresh MissionPopResponse per call; nothing is cached between missionBar and
     * missionPop.
     */
    override suspend fun missionPop(): Response<MissionPopResponse> {
        return Response.success(MissionPopResponse(null))
    }
}
