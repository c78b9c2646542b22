/*
 * Suspending action whose invoke never uses the scope argument; it forwards tabRowState, index and
 * a fixed 1 to centerTabInViewport.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class CenterTabInViewportAtIndex(
    private val tabRowState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        centerTabInViewport(tabRowState, index, 1)
    }
}
