/*
 * Polls missionPop on a MissionBarRepository held under the name missionPopRepository, wrapping
 * each result through safeApiCall into a Resource. BasePoller emits that Resource every delayTime
 * until it is closed.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.data.model.api.response.MissionPopResponse
import com.business.globalexpress.data.repository.MissionBarRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class MissionPopPoller(
    private val missionPopRepository: MissionBarRepository,
    dispatcher: CoroutineDispatcher,
) : BasePoller<MissionPopResponse>(dispatcher) {

    override suspend fun fetchData(): Resource<MissionPopResponse> =
        safeApiCall {
            missionPopRepository.missionPop()
        }
}
