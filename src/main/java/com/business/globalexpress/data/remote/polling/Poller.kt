/*
 * Pollers return a Flow of Resource results from poll, taking a delay time, and expose close.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.utils.Resource
import kotlinx.coroutines.flow.Flow

interface Poller<T> {
    suspend fun poll(delayTime: Long): Flow<Resource<T>>

    fun close()
}
