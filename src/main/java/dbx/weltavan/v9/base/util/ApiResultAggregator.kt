/*
 * Gathers results by string key. Once every requiredKeys entry has a value, it publishes a map
 * copy to a one-slot replay flow on which awaitAllResults suspends. setResult and reset hold the
 * instance lock.
 */
package dbx.weltavan.v9.base.util

import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class ApiResultAggregator<T>(
    val type: String,
    private val requiredKeys: Set<String>) :
    Serializable {
    private val resultMap = mutableMapOf<String, T>()
    private val _resultFlow = MutableSharedFlow<Map<String, T>>(replay = 1)

    fun setResult( key: String, result: T) {
        synchronized(this) {
            resultMap[key] = result
            if (resultMap.keys.containsAll(requiredKeys)) {
                // Each later setResult re-emits, replacing the replayed map; an empty requiredKeys
                // emits on the first call.
                _resultFlow.tryEmit(resultMap.toMap())
            }
        }
    }

    suspend fun awaitAllResults(): Map<String, T> {
        return _resultFlow.first()
    }

    /**
     * The map and the replayed snapshot are cleared, so awaitAllResults waits for the next
     * complete result.
     */
    fun reset() {
        synchronized(this) {
            resultMap.clear()
            _resultFlow.resetReplayCache()
        }
    }
}
