/*
 * Reacts to bottom sheet height changes. Each call launches a coroutine in the view lifecycle
 * scope that stores the visible height on the fragment and pads the map's bottom by it. It then
 * runs the location action and redraws the estimated route.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.lifecycle.lifecycleScope
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RideSettingFragmentSheetHeightListener(
    private val fragment: RideSettingFragment,
) : Function2<SheetState, Int, Unit> {

    /**
     * The sheet state is ignored; only the visible height in pixels is used.
     */
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") state: SheetState,
        visibleHeightPx: Int,
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Only the first padding update is delayed.
            if (!fragment.hasDelayedForInitialSheetPadding) {
                // The flag is set only after the wait ends, so any call arriving during that first
                // delay also sees it unset and waits too.
                delay(RideSettingFragment.DELAY_TIME_FOR_300MS)
                fragment.hasDelayedForInitialSheetPadding = true
            }
            fragment.lastSheetVisibleHeightPx = visibleHeightPx
            fragment.setMapBottomPadding(fragment.lastSheetVisibleHeightPx)
            fragment.locationAction()
            fragment.viewModel.drawEstimatedRouteOnMap()
        }
    }
}
