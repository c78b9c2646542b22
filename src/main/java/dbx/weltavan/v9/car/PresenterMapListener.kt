/*
 * Turns camera move start and end events into presenter and view updates, with the behavior picked
 * by the presenter's current mapListenerType. The start handler stores whether the user moved the
 * map in presenter.isUserMoveMap, and the end handler reads that flag back, so start must run
 * before end. When a user drag ends, fetchGps runs at the map's last known coordinates in every
 * mode except MAP_DO_NOT_FETCH_GPS. All view calls are safe calls, so nothing reaches the view
 * while contractView is null.
 */
package dbx.weltavan.v9.car

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.car.manager.CallCarMapListener

class PresenterMapListener(
        map: GoogleMap,
        private val presenter: CallCarMapPresenter,
        bean: CommonBean
) : CallCarMapListener(map, bean) {

    override fun onMapMoveStarted(isUserMoveMap: Boolean) {
        presenter.isUserMoveMap = isUserMoveMap
        when (presenter.mapListenerType) {
            // Only user drags change the pin here; camera moves not made by the user leave it as
            // it is.
            MapListenerType.MAP_WITH_BOTTOM_SHEET -> {
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.apply {
                        setLocationPinImage(R.drawable.ic_map_location_moving)
                    }
                }
            }
            // setIsMovingMap(true) runs for every move, whether or not the user made it, and
            // onMapMoveEnd clears it.
            MapListenerType.MAP_WITH_ONLY_PIN -> {
                presenter.contractView?.apply {
                    setIsMovingMap(true)
                }
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.apply {
                        setLocationPinMovingImage()
                    }
                    presenter.contractView?.apply {
                        setVisibilityForMyLocationBtns(true)
                    }
                }
                // checkPageOn is compared against page type values: on the designated-drive page
                // the address goes to designated drive, while the choose-location and check-pickup
                // pages fall back to the before-choose-address state.
                if (presenter.isUserMoveMap && presenter.contractView?.checkPageOn() == CallCarMapFragment.PageType.DESIGNATED_DRIVE.value) {
                    presenter.contractView?.setAddressToDesignatedDrive()
                }
                if (presenter.isUserMoveMap && (presenter.contractView?.checkPageOn() == CallCarMapFragment.PageType.CHOOSE_LOCATION.value || presenter.contractView?.checkPageOn() == CallCarMapFragment.PageType.CHECK_PICKUP.value)) {
                    presenter.contractView?.setBeforeChooseAddress()
                }
            }
            MapListenerType.MAP_DO_NOT_FETCH_GPS -> {
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.setVisibilityForMyLocationBtns(true)
                }
            }
        }
    }

    override fun onMapMoveEnd() {
        when (presenter.mapListenerType) {
            MapListenerType.MAP_WITH_BOTTOM_SHEET -> {
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.apply {
                        setLocationPinImage()
                    }
                    presenter.fetchGps(
                            LatLng(
                                    commonBean.getMapConfig().lastKnowLatitude,
                                    commonBean.getMapConfig().lastKnowLongitude
                            )
                    )
                }
            }
            MapListenerType.MAP_WITH_ONLY_PIN -> {
                presenter.contractView?.apply { setIsMovingMap(false) }
                // The current zoom level is handed to the view on every move end in this mode.
                presenter.contractView?.checkIsUserResetZoomLevel(commonBean.getMapConfig().currentZoomLevel)
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.apply {
                        setLocationPinImage()
                    }
                    presenter.fetchGps(
                            LatLng(
                                    commonBean.getMapConfig().lastKnowLatitude,
                                    commonBean.getMapConfig().lastKnowLongitude
                            )
                    )
                } else {
                    // A camera move not made by the user fetches no GPS; instead the view is reset
                    // to its chosen-address state and the suggested-area check runs again.
                    presenter.clearPolygon()
                    presenter.contractView?.setInfoWindowVisibility(false)
                    presenter.contractView?.setAfterChooseAddress()
                    presenter.checkIsInSuggestLocationArea()
                }
            }
            MapListenerType.MAP_DO_NOT_FETCH_GPS -> {
                // Here a user drag only turns off tracking and reports the drag as done; no GPS
                // lookup is made.
                if (presenter.isUserMoveMap) {
                    presenter.contractView?.setIsTrackingEnabled(false)
                    presenter.contractView?.onUserMapDragCompleted()
                }
            }
        }
    }
}
