/*
 * Jumps the lazy list to its first item, offset zero, without animating.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
