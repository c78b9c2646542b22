package dbx.weltavan.v9.car

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import kotlinx.coroutines.delay

/**
 * Waits briefly, then applies the suggested location as the current pickup address.
 */
internal suspend fun CallCarMapFragment.applySuggestedLocationAfterDelay(suggestedLocation: GISGeocodeObj) {
    // Waits 500 ms, then updates the presenter before changing the displayed address.
    delay(500)
    presenter.setCurrentAddressLocation(suggestedLocation)
    setChoseAddress(suggestedLocation)
}
