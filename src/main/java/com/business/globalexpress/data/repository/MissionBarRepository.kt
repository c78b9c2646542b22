/*
 * Exposes two parameterless calls on MissionBarDataSource, missionBar and missionPop, each
 * returning the Retrofit Response without checking status or body; errors thrown by the data
 * source reach the caller.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.MissionBarDataSource
import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.model.api.response.MissionPopResponse
import retrofit2.Response

class MissionBarRepository(private val dataSource: MissionBarDataSource) {

    suspend fun missionBar(): Response<MissionBarResponse> {
        return dataSource.missionBar()
    }

    suspend fun missionPop(): Response<MissionPopResponse> {
        return dataSource.missionPop()
    }
}
