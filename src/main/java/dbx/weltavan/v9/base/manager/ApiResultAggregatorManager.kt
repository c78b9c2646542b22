/*
 * Keeps one aggregator per type string in a shared map; adding a second with the same type
 * replaces the first.
 */
package dbx.weltavan.v9.base.manager

import dbx.weltavan.v9.base.util.ApiResultAggregator

object ApiResultAggregatorManager {
    val aggregatorMap = mutableMapOf<String, ApiResultAggregator<*>>()

    fun addAggregator(aggregator: ApiResultAggregator<*>) {
        aggregatorMap[aggregator.type] = aggregator
    }

    fun removeAggregator(type: String) {
        aggregatorMap.remove(type)
    }

    fun <T> getTypedAggregator(type: String): ApiResultAggregator<T>? {
        val anyAggregator = aggregatorMap[type]
        return if (anyAggregator is ApiResultAggregator<*>) {
            // Generic types are erased at runtime, so this cast cannot check T.
            anyAggregator as? ApiResultAggregator<T>
        } else null
    }
}
