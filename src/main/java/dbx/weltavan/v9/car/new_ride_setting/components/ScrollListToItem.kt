package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list to the given item.
 * @param index of the item, start from 0
 * @param offset the scroll offset applied to the item
 */
suspend fun LazyListState.scrollListToItem(index: Int, offset: Int) {
    // Jumps straight to the item without animating, and returns once the new position is applied.
    scrollToItem(index, offset)
}
