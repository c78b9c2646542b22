/*
 * Polls the mission bar by calling MissionBarRepository.missionBar through safeApiCall, which
 * wraps each result in a Resource. BasePoller.poll emits that Resource every delayTime until close
 * is called or collection stops.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.data.model.api.response.MissionBarResponse
import com.business.globalexpress.data.repository.MissionBarRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class MissionBarPoller(
    private val missionBarRepository: MissionBarRepository,
    dispatcher: CoroutineDispatcher,
) : BasePoller<MissionBarResponse>(dispatcher) {

    override suspend fun fetchData(): Resource<MissionBarResponse> =
        safeApiCall {
            missionBarRepository.missionBar()
        }
}
