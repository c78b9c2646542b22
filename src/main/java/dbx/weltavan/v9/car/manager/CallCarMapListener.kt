/*
 * Passes the camera events of a GoogleMap on to a subclass. Construction registers the instance as
 * all four camera listeners. The move callbacks keep the shared commonBean.mapConfig updated with
 * the camera target, zoom and visible bounds. The subclass is told when a move starts, with
 * whether the user caused it, and when the camera settles.
 */
package dbx.weltavan.v9.car.manager

import com.google.android.gms.maps.GoogleMap
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.logtool.LogTool

abstract class CallCarMapListener(var googleMap: GoogleMap,
                                  var commonBean: CommonBean):
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveCanceledListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener {

    init {
        // Each setter replaces any listener of that kind already set on this map, so only the
        // latest instance receives these camera events.
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveCanceledListener(this)
        googleMap.setOnCameraMoveListener(this)
    }


    /*
    * 開始移動會觸發該動作
    * */
    @Synchronized
    override fun onCameraMoveStarted(reason: Int) {
        LogTool.i("onCameraMoveStarted")
        onMapMoveStarted(checkIsUserMove(reason))
    }

    /*
    * 地圖移動被中斷時會觸發該動作
    * */
    @Synchronized
    override fun onCameraMoveCanceled() {
    }

    /*
    * 當地圖移動時會觸發
    * */
    @Synchronized
    override fun onCameraMove() {
        // Written repeatedly while the camera moves, so readers of mapConfig see the live position
        // during a move and not just the final one.
        commonBean.mapConfig.lastKnowLatitude = googleMap.cameraPosition.target.latitude
        commonBean.mapConfig.lastKnowLongitude = googleMap.cameraPosition.target.longitude
        commonBean.mapConfig.currentZoomLevel = googleMap.cameraPosition.zoom
        commonBean.mapConfig.visibleRegionLatLngBounds = googleMap.projection.visibleRegion.latLngBounds
    }

    /*
    * 當地圖移動結束 回復
    * */
    @Synchronized
    override fun onCameraIdle() {
        // Written before onMapMoveEnd, so the subclass reads the settled camera values from
        // mapConfig.
        commonBean.mapConfig.lastKnowLatitude = googleMap.cameraPosition.target.latitude
        commonBean.mapConfig.lastKnowLongitude = googleMap.cameraPosition.target.longitude
        commonBean.mapConfig.currentZoomLevel = googleMap.cameraPosition.zoom
        commonBean.mapConfig.visibleRegionLatLngBounds = googleMap.projection.visibleRegion.latLngBounds

        onMapMoveEnd()
    }

    /**
     * 檢驗是否為用戶手動移動該地圖
     */
    private fun checkIsUserMove(reason: Int):Boolean {
        // Gesture and API animation count as user moves; developer animation and any other reason
        // give false, so an animateCamera call from app code yields false.
        return when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                /*
                 * The camera moved in response to the user starting
                 * a gesture on the map; for instance, dragging the map or pinching
                 * to zoom in or out.
                 */
                LogTool.d("The user gestured on the map.")
                true
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> {
                /*
                 * The user tapped something on the map, for instance, an info window or
                 * the "My Location" button.
                 */
                LogTool.d("The user gestured on the map.")
                true
            }
            GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> {
                /*
                 * The app moved the camera.
                 */
                LogTool.d("The app moved the camera")
                false
            }
            else -> false
        }
    }

    /**
     * Called from onCameraMoveStarted, with true when the move came from the user as decided by
     * checkIsUserMove.
     */
    abstract fun onMapMoveStarted(isUserMoveMap: Boolean)

    abstract fun onMapMoveEnd()
}
