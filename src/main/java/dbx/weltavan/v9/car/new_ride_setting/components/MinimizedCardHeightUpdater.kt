/*
 * Size callback that copies only the height of each reported IntSize into the MutableState; the
 * width is discarded.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class MinimizedCardHeightUpdater(
    private val minimizedCardHeightPx: MutableState<Int>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        minimizedCardHeightPx.value = size.height
    }
}
