/*
 * Turns a subclass's fetchData into a polling stream. Collecting the callbackFlow from poll
 * launches a loop on a fresh scope, and that loop waits delayTime, fetches, then offers each
 * result. The job field holds the loop, so either close or the collector leaving cancels it.
 */
package com.business.globalexpress.data.remote.polling

import com.business.globalexpress.utils.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * 輪詢 API 抽象類別
 *
 * poll(), close()
 *
 * trySend()：將資料發送到 Flow，進而達成主程式和背景執行緒的資料同步
 * cancel()：監控此 Flow 的 Channel 關閉時，結束內部 (背景) 的 Coroutine Scope
 */
abstract class BasePoller<T>(
    private val dispatcher: CoroutineDispatcher
) : Poller<T> {

    private var job: Job? = null

    override fun close() {
        job?.cancel()
    }

    override suspend fun poll(delayTime: Long): Flow<Resource<T>> = callbackFlow {
        val pollScope = CoroutineScope(dispatcher)

        job = pollScope.launch {
            while (!isClosedForSend) {
                // The delay comes before the fetch, so the first result arrives only after
                // delayTime, not at once.
                delay(delayTime)
                trySend(fetchData())
            }
        }

        awaitClose { job?.cancel() }
    }

    /**
     * 查詢 API
     */
    abstract suspend fun fetchData(): Resource<T>

}
