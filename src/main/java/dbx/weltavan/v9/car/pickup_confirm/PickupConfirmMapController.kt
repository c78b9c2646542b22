/*
 * Draws the pickup-confirmation overlays onto the shared map fragment found in the host activity:
 * the original pickup pin, a dashed line and markers toward a suggested pickup, and traffic-area
 * polygons with their selectable pickup points. Which drawing applies depends on
 * pickupConfirmArgs.type. The traffic-area methods read the current UI state through getUiState on
 * each call instead of caching it. The owner must assign bottomPadding before updatePickupOnMap
 * has any effect. Each public draw method does nothing when the map fragment or the data it needs
 * is absent.
 */
package dbx.weltavan.v9.car.pickup_confirm

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.extensions.moveMapPosition
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel

/**
 * 集中管理上車點確認頁的地圖疊加層邏輯。
 *
 * @param fragment 提供 Context 與 Fragment Manager 的來源
 * @param pickupConfirmArgs 包含點位與類型等初始資料
 * @param getUiState 取得最新的 UI 狀態資料
 */
class PickupConfirmMapController(
    private val fragment: Fragment,
    private val pickupConfirmArgs: PickupConfirmArgs,
    private val getUiState: () -> PickupConfirmUiState
) {
    /**
     * The dimension constants are in dp and are converted to pixels on each draw.
     * MARKER_ANCHOR_CENTER is a fraction of the icon's width or height, so 0.5 puts the anchor at
     * the middle of that axis.
     */
    private companion object {
        private const val MARKER_ANCHOR_CENTER = 0.5f
        private const val SUGGESTED_PICKUP_MARKER_RADIUS_DP = 12f
        private const val SUGGESTED_ROUTE_DASH_DP = 4f
        private const val SUGGESTED_ROUTE_GAP_DP = 3f
        private const val SUGGESTED_ROUTE_WIDTH_DP = 2f
        /**
         * This alpha is on the 0..255 scale that ColorUtils.setAlphaComponent takes, so 102 gives
         * the fill 40% opacity (102 / 255 = 0.4).
         */
        private const val TRAFFIC_AREA_FILL_ALPHA = 102
    }

    // 依類別名稱作為 tag 從 Activity 中找出地圖 Fragment
    val mapFragment: CallCarMapFragment?
        get() = fragment.activity?.supportFragmentManager
            ?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment

    /**
     * The camera move, and for the large-traffic-area type the pin restyle, are not run directly.
     * They are handed to modifyMapPadding as a block together with the padding.
     */
    fun updatePickupOnMap(pickup: GISGeocodeObj) {
        // bottomPadding starts as null and is only set from outside, so until a caller assigns it
        // this method returns without touching the map.
        val bottomPaddingValue = bottomPadding ?: return
        val mapFragment = this.mapFragment ?: return
        mapFragment.modifyMapPadding(bottomPaddingValue) {
            fragment.moveMapPosition(pickup)
            if (pickupConfirmArgs.type == PickupConfirmType.LARGE_TRAFFIC_AREA) {
                mapFragment.setPickupLocationPinStyle(pickup)
            }
        }
    }

    fun drawOriginalPickupOnMap() {
        val originalLatLng = pickupConfirmArgs.orderCompObj.from?.toLatLngOrNull() ?: return
        mapFragment?.addMarker(
            MarkerManager.MarkerConfig(
                latLng = originalLatLng,
                resourceType = MarkerManager.MarkerIconType.PIN.value,
                markerStyleType = MarkerManager.MarkerStyleType.BOARDING.value
            )
        ) {
            // An anchor of (0.5, 1) puts the bottom centre of the pin icon on the coordinate,
            // unlike the centred markers drawn for the suggested view.
            it?.setAnchor(MARKER_ANCHOR_CENTER, 1f)
        }
    }

    /**
     * The method returns before drawing anything if either coordinate, the context or the map
     * fragment is missing. This keeps the line, the markers and the camera move from running with
     * only part of their input.
     */
    fun drawSuggestedPickupOnMap() {
        val originalLatLng = pickupConfirmArgs.orderCompObj.from?.toLatLngOrNull() ?: return
        val suggestedLatLng = pickupConfirmArgs.suggestedPickup?.toLatLngOrNull() ?: return
        val safeContext = fragment.context ?: return
        val mapFragment = this.mapFragment ?: return
        drawSuggestedRoute(safeContext, mapFragment, originalLatLng, suggestedLatLng)
        drawSuggestedMarkers(safeContext, mapFragment, originalLatLng, suggestedLatLng)
        mapFragment.moveMapCameraToSuggestedPickup(originalLatLng, suggestedLatLng)
    }

    /**
     * The when is an expression over the enum, so adding a PickupConfirmType value forces a new
     * branch here. The result is also null when the chosen geocode lacks lat or lng.
     */
    val recenterTarget: LatLng?
        get() = when (pickupConfirmArgs.type) {
            PickupConfirmType.ORIGINAL -> pickupConfirmArgs.orderCompObj.from?.toLatLngOrNull()
            PickupConfirmType.SUGGESTED -> pickupConfirmArgs.suggestedPickup?.toLatLngOrNull()
            PickupConfirmType.LARGE_TRAFFIC_AREA -> null
        }

    /**
     * null means the padding is not yet known, and in that state updatePickupOnMap is skipped.
     */
    var bottomPadding: Int? = null

    private fun drawSuggestedRoute(
        context: Context,
        mapFragment: CallCarMapFragment,
        originalLatLng: LatLng,
        suggestedLatLng: LatLng
    ) {
        val screenUtil = ScreenUtil()
        val routeWidthPx = screenUtil.convertDpToPixel(SUGGESTED_ROUTE_WIDTH_DP, context)
        val dashPx = screenUtil.convertDpToPixel(SUGGESTED_ROUTE_DASH_DP, context)
        val gapPx = screenUtil.convertDpToPixel(SUGGESTED_ROUTE_GAP_DP, context)
        // Adding just the two points yields one straight dashed segment from the original to the
        // suggested pickup, not a road-following route.
        val polylineOptions = PolylineOptions()
            .add(originalLatLng, suggestedLatLng)
            .color(ContextCompat.getColor(context, R.color.primary_blue))
            .width(routeWidthPx)
            .pattern(listOf(Dash(dashPx), Gap(gapPx)))
        mapFragment.addPolyLine(polylineOptions)
    }

    private fun drawSuggestedMarkers(
        context: Context,
        mapFragment: CallCarMapFragment,
        originalLatLng: LatLng,
        suggestedLatLng: LatLng
    ) {
        // The original point is drawn with a custom drawable and anchored at its centre, so the
        // icon's middle sits on the coordinate.
        mapFragment.addMarker(
            MarkerManager.MarkerConfig(
                latLng = originalLatLng,
                markerStyleType = MarkerManager.MarkerStyleType.SUGGEST_POINT.value,
                markerDrawableRes = R.drawable.ic_original_pickup_marker
            )
        ) { marker ->
            marker?.setAnchor(MARKER_ANCHOR_CENTER, MARKER_ANCHOR_CENTER)
        }

        // This starts at the centre, 0.5, and is overwritten by getMarkerSize. onMarkerCallback
        // uses the new value only if getMarkerSize has already run when it reads it.
        var verticalAnchor = MARKER_ANCHOR_CENTER
        // The vertical anchor becomes the 12 dp offset divided by the icon height in pixels. For
        // example, a 36 px offset on a 96 px icon gives 36 / 96 = 0.375. coerceAtLeast(1) prevents
        // dividing by a zero size.
        mapFragment.addMarkerWithSize(
            MarkerManager.MarkerConfig(
                latLng = suggestedLatLng,
                resourceType = MarkerManager.MarkerIconType.PIN.value,
                markerStyleType = MarkerManager.MarkerStyleType.BOARDING.value,
                subjectText = fragment.getString(R.string.super_app_pickup_suggested_pin_hint),
                markerDrawableRes = R.drawable.ic_suggested_pickup_marker,
                infoWindowStyle = MarkerManager.InfoWindowStyle.SUGGESTED_PICKUP
            ),
            getMarkerSize = { iconSizePx, _ ->
                val anchorOffsetPx = ScreenUtil().convertDpToPixel(
                    SUGGESTED_PICKUP_MARKER_RADIUS_DP,
                    context
                )
                verticalAnchor = anchorOffsetPx / iconSizePx.coerceAtLeast(1)
            },
            onMarkerCallback = { marker ->
                marker?.setAnchor(MARKER_ANCHOR_CENTER, verticalAnchor)
            }
        )
    }

    /**
     * Only the large-traffic-area type draws here, and it needs traffic data in the current UI
     * state.
     */
    fun drawTrafficAreaOnMap() {
        if (pickupConfirmArgs.type != PickupConfirmType.LARGE_TRAFFIC_AREA) return
        val trafficAreaData = getUiState().trafficAreaData ?: return
        val safeContext = fragment.context ?: return
        val mapFragment = this.mapFragment ?: return

        val polygonOptionsList = buildTrafficAreaPolygons(safeContext, trafficAreaData)
        // Clearing first means repeated calls replace the area polygons instead of stacking copies
        // on the map.
        mapFragment.clearPolygon()
        mapFragment.addPolygon(polygonOptionsList)
        // 以當前選中點為主，否則回退到初始資料
        val selected = getUiState().selectedPickupPoint ?: trafficAreaData.selectedPickupPoint
        // The suggest points are redrawn after every area draw so that the selection mark matches
        // the chosen point.
        drawTrafficAreaSuggestPoints(selected)
    }

    /**
     * The method builds one PolygonOptions per coordinate list in areaPolygon and drops empty
     * lists. For example, three lists with one empty yield two polygons, all sharing the same
     * green stroke and translucent fill.
     */
    private fun buildTrafficAreaPolygons(
        context: Context,
        trafficAreaData: PickupTrafficAreaData
    ): List<PolygonOptions> {
        val strokeColor = ContextCompat.getColor(context, R.color.primary_green)
        val fillColor = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, R.color.green_50),
            TRAFFIC_AREA_FILL_ALPHA
        )
        val strokeWidthPx = ScreenUtil().convertDpToPixel(2f, context)
        return trafficAreaData.areaPolygon
            .filter { it.isNotEmpty() }
            .map { coordinates ->
                PolygonOptions().apply {
                    // Coordinates are added in list order, which fixes the order of the polygon's
                    // edges.
                    addAll(coordinates.map { coord -> LatLng(coord.latitude, coord.longitude) })
                    strokeWidth(strokeWidthPx)
                    strokeColor(strokeColor)
                    fillColor(fillColor)
                }
            }
    }

    /**
     * Each pickup point that has both lat and lng becomes a SuggestPointModel, and points missing
     * either coordinate are left out. isSelected compares with ==, meaning equals, so any entry
     * equal to the selection is marked selected.
     */
    fun drawTrafficAreaSuggestPoints(selectedPickupPoint: LandmarkGeocode) {
        val points = getUiState().trafficAreaData?.pickupPoints ?: return
        val wrapped = points.mapNotNull { point ->
            val lat = point.lat
            val lng = point.lng
            // The values are copied into locals so that these null checks smart-cast them to
            // non-null for LatLng.
            if (lat != null && lng != null) {
                SuggestPointModel(
                    latLng = LatLng(lat, lng),
                    isSelected = point == selectedPickupPoint,
                    landmarkGeocode = point
                )
            } else {
                null
            }
        }
        // If no map fragment is found, the models are built but nothing is drawn.
        mapFragment?.addSuggestPoints(ArrayList(wrapped))
    }
}
