package com.weltavan.appapi.utils.helper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the values of the source flow to Strings through RefreshTokenResultCollector.
 */
class RefreshTokenResultFlow(
    private val source: Flow<Any>
) : Flow<String> {

    /**
     * Every collect re-collects the source, so each collector starts its own upstream run.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RefreshTokenResultCollector(collector))
    }
}
