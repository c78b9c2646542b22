/*
 * Disables next step, waits 500 ms, then gives the suggested location to the presenter and shows
 * it as the chosen address.
 */
package dbx.weltavan.v9.mine.favor.map

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

import kotlinx.coroutines.delay

internal suspend fun FavorMapFragment.applySuggestedLocationAfterDelay(suggestedLocation: GISGeocodeObj) {
    setNextStepEnable(false)
    delay(500L)
    presenter.setCurrentAddressLocation(suggestedLocation)
    setChoseAddress(suggestedLocation)
}
