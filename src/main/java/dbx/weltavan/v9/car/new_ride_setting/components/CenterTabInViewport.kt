/*
 * Suspending action that ignores the scope it receives and passes tabRowState, idx and a fixed 1
 * to centerTabInViewport.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class CenterTabInViewport(
    private val tabRowState: LazyListState,
    private val idx: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        centerTabInViewport(tabRowState, idx, 1)
    }
}
