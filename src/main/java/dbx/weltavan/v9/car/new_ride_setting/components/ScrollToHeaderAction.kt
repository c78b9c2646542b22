/*
 * Suspending action that animates the list to headerIndex and afterwards resets
 * isTabClickScrolling to false; the scope argument is unused.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ScrollToHeaderAction(
    private val listState: LazyListState,
    private val headerIndex: Int,
    private val isTabClickScrolling: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // An empty list has nothing to scroll to, so the animation is skipped; headerIndex
            // itself is not range-checked here.
            if (listState.layoutInfo.totalItemsCount > 0) {
                listState.animateScrollToItem(headerIndex)
            }
        } finally {
            // The flag is cleared whether the scroll ran, was skipped or failed.
            isTabClickScrolling.value = false
        }
    }
}
