/*
 * Declares two parameterless suspending calls that fetch mission bar and mission pop data, each as
 * a Retrofit Response.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.model.api.response.MissionPopResponse
import retrofit2.Response

interface MissionBarDataSource {
    suspend fun missionBar(): Response<MissionBarResponse>
    suspend fun missionPop(): Response<MissionPopResponse>
}
