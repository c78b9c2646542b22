/*
 * Mirrors a GoogleMap camera into a shared MapConfig. Building a subclass registers it as the
 * map's three camera listeners. Each move frame and the final idle refresh mapConfig from the
 * camera, and subclasses react through onMapMoveStarted and onMapMoveEnd.
 */
package dbx.weltavan.v9.mine.favor.map.manager

import com.google.android.gms.maps.GoogleMap
import dbx.weltavan.v9.car.model.MapConfig

/**
 * Camera listener for a map that keeps its own MapConfig: it registers itself on the map when
 * created, copies the camera position and zoom into mapConfig while the map moves, and reports
 * the start (with whether the user moved it) and the end of each move.
 */
abstract class MapMoveListener(var googleMap: GoogleMap, var mapConfig: MapConfig) :
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener {

    /**
     * Each setter replaces the map's single listener of that kind, so the last MapMoveListener
     * built for a map receives the events.
     */
    init {
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
    }

    @Synchronized
    override fun onCameraMoveStarted(reason: Int) {
        // Gestures and API animations (such as the my-location button) count as the user's moves.
        onMapMoveStarted(
            reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE ||
                reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
        )
    }

    @Synchronized
    override fun onCameraMove() {
        updateMapConfig()
    }

    @Synchronized
    override fun onCameraIdle() {
        // Refreshed before onMapMoveEnd so the subclass reads the final position and zoom from
        // mapConfig.
        updateMapConfig()
        onMapMoveEnd()
    }

    /**
     * Reads the target, zoom and visible bounds from the current camera and projection,
     * overwriting the previous values.
     */
    private fun updateMapConfig() {
        mapConfig.lastKnowLatitude = googleMap.cameraPosition.target.latitude
        mapConfig.lastKnowLongitude = googleMap.cameraPosition.target.longitude
        mapConfig.currentZoomLevel = googleMap.cameraPosition.zoom
        mapConfig.visibleRegionLatLngBounds = googleMap.projection.visibleRegion.latLngBounds
    }

    abstract fun onMapMoveStarted(isUserMoveMap: Boolean)

    abstract fun onMapMoveEnd()
}
