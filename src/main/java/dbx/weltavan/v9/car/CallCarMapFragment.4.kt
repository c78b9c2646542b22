package dbx.weltavan.v9.car

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.extensions.setBeforeChooseAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupBeforeChooseAddressData
import dbx.weltavan.v9.car.extensions.setChooseAddressData
import dbx.weltavan.v9.car.extensions.setIsUserMovingMap
import dbx.weltavan.v9.car.extensions.setMyLocationVisibilityResult
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment

class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    private var polyline: Polyline? = null
    private var estimatedPolyLineList: ArrayList<Polyline> = arrayListOf()
    private var polygonList: ArrayList<Polygon> = arrayListOf()
    private var suggestPointList: ArrayList<SuggestPointModel> = arrayListOf()
    private var suggestPointMarkerList: ArrayList<Marker?> = arrayListOf()
    private var monkeyBranchingMarker: Marker? = null
    private var pickupConfirmRecenterTarget: LatLng? = null
    private var isDrawingPolygon = false

    override fun setVisibilityForMyLocationBtns(isVisible: Boolean) {
        setMyLocationVisibility(isVisible)

        // The result is reported only while no pickup-confirm recenter target is held. Local
        // visibility is always updated.
        if (pickupConfirmRecenterTarget == null) {
            setMyLocationVisibilityResult(isVisible)
        }
    }

    override fun setMyLocationAlpha(alpha: Float){
        binding.imageBottomRight.alpha = alpha
    }


    override fun setMapCameraMoveEnabled(isEnabled: Boolean){
        // Only user gestures are blocked; camera moves made in code still work.
        binding.myMapView.mapview.getMapAsync{ googleMap ->
            googleMap.uiSettings.isScrollGesturesEnabled = isEnabled
            googleMap.uiSettings.isZoomGesturesEnabled = isEnabled
        }
    }

    override fun setChoseAddress(gisGeocodeObj: GISGeocodeObj?) {
        // Page types other than these two leave the address unchanged.
        when (checkPageOn()){
            PageType.CHECK_PICKUP.value -> setCheckPickupAddressData(gisGeocodeObj)
            PageType.CHOOSE_LOCATION.value -> setChooseAddressData(gisGeocodeObj)
        }
    }

    override fun setBeforeChooseAddress() {
        when (checkPageOn()){
            PageType.CHECK_PICKUP.value -> setCheckPickupBeforeChooseAddressData()
            PageType.CHOOSE_LOCATION.value -> setBeforeChooseAddressData()
        }
    }

    override fun setIsMovingMap(isMoving: Boolean) {
        setIsUserMovingMap(isMoving)
    }

    override fun addPolyLine(polylineOptions: PolylineOptions) {
        binding.myMapView.mapview.getMapAsync{ googleMap ->
            removePolyLine()
            polyline = googleMap.addPolyline(polylineOptions)
        }
    }

    override fun addEstimatedPolyLine(routeJsonString: String?) {
        val fragment: Fragment? =
            activity?.supportFragmentManager?.findFragmentByTag(RideSettingFragment::class.java.name)
        val isVisiblePage = fragment is RideSettingFragment && fragment.isVisible
        // Old routes are removed and new ones drawn only while RideSettingFragment is visible. A
        // null route string just clears the routes.
        if (isVisiblePage){
            removeEstimatedPolyLine()
            routeJsonString?.let { rs ->
                presenter.drawEstimatedRoute(rs)
            }
        }
    }

    override fun addEstimatedRoutePolyLine(estimatedRouteList: ArrayList<PolylineOptions>) {
        // Pickup confirmation never shows estimated routes. The check is repeated inside the map
        // callback because the page can change before the map is ready.
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
            return
        }

        binding.myMapView.mapview.getMapAsync{ googleMap ->
            if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
                return@getMapAsync
            }

            estimatedRouteList.forEach {
                val estimatedPolyLine = googleMap.addPolyline(it)
                estimatedPolyLineList.add(estimatedPolyLine)
            }
        }
    }

    override fun updatePolyLine(addPoint: LatLng) {
        polyline?.let { line ->
            val points = line.points
            // The list is assigned back so the drawn line picks up the added point. Does nothing
            // when no polyline exists.
            points.add(addPoint)
            line.points = points
        }
    }

    fun removePolyLine() {
        polyline?.remove()
        polyline = null
    }

    fun removeEstimatedPolyLine() {
        estimatedPolyLineList.forEach {
            it.remove()
        }
        estimatedPolyLineList.clear()
    }

    override fun addPolygon(polygonOptions: List<PolygonOptions>) {
        // The empty branch is deliberate: on pickup confirmation, polygons are drawn at any zoom.
        // Every other page needs a zoom of at least 14.
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
        } else if (commonBean.mapConfig.currentZoomLevel < 14f) {
            return
        }

        // Skips a new request while an earlier one still waits for the map, so the same polygons
        // are not added twice. Earlier polygons are not removed here; they stay in polygonList
        // until clearPolygon.
        if (isDrawingPolygon) {
            return
        }

        if (!checkCurrentPageNeedDrawPolygon()) {
            return
        }

        // Set before the async request and reset only once all polygons are added.
        isDrawingPolygon = true
        binding.myMapView.mapview.getMapAsync { googleMap ->
            polygonOptions.forEach {
                val polygon = googleMap.addPolygon(it)
                polygonList.add(polygon)
            }

            isDrawingPolygon = false
        }
    }

    override fun addSuggestPoints(suggestPointList: ArrayList<SuggestPointModel>) {
        // Same zoom rule as addPolygon: pickup confirmation draws at any zoom, other pages need
        // zoom 14 or more.
        if (checkPageOn() == PageType.PICKUP_CONFIRM.value) {
        } else if (commonBean.mapConfig.currentZoomLevel < 14f) {
            return
        }

        if (!checkCurrentPageNeedDrawPolygon()) {
            return
        }

        // Old suggest markers are removed first, so only the latest set stays on the map.
        removeSuggestPoint()
        // A fresh list is filled so later changes to the caller's list do not reach this one.
        this.suggestPointList = arrayListOf()
        this.suggestPointList.addAll(suggestPointList)

        addSuggestPointMarker(suggestPointList) {
            // Horizontally centred, with the anchor slightly below the vertical middle of the
            // icon.
            it?.setAnchor(0.5f, 0.55f)
            suggestPointMarkerList.add(it)
        }
    }

    private fun getSuggestPointMarkerOptions(
        suggestPointModel: SuggestPointModel
    ): MarkerManager.MarkerConfig {
        val iconType = if (suggestPointModel.isSelected) {
            MarkerManager.MarkerIconType.SUGGEST_POINT_SELECT.value
        } else {
            MarkerManager.MarkerIconType.SUGGEST_POINT.value
        }
        val styleType = MarkerManager.MarkerStyleType.SUGGEST_POINT.value
        return MarkerManager.MarkerConfig(
            position = suggestPointModel.latLng,
            markerIconType = iconType,
            markerStyleType = styleType
        )
    }

    override fun clearPolygon() {
        removePolyGon()
        removeSuggestPoint()
    }

    private fun removePolyGon() {
        polygonList.forEach {
            it.remove()
        }
        polygonList.clear()
    }

    private fun removeSuggestPoint() {
        suggestPointMarkerList.forEach {
            it?.remove()
        }
        suggestPointMarkerList.clear()
    }

    override fun addMonkeyBranchingMarker(latLng: LatLng) {
        // Keeps at most one branching marker on the map.
        clearMonkeyBranchingMarker()
        val styleType = MarkerManager.MarkerStyleType.MONKEY_BRANCHING.value
        val iconType = MarkerManager.MarkerIconType.MONKEY_BRANCHING.value
        val markerConfig = MarkerManager.MarkerConfig(
            position = latLng,
            markerIconType = iconType,
            markerStyleType = styleType
        )
        binding.myMapView.mapview.getMapAsync(OnMapReadyCallback { googleMap ->
            context?.let { con ->
                if (con is Activity) {
                    // Markers are added only when the context is an Activity. With no context, for
                    // example when detached, nothing is added and the callback never runs.
                    MainMapManager.addMarker(con, googleMap, markerConfig) {
                        monkeyBranchingMarker = it
                        monkeyBranchingMarker?.setAnchor(0.5f, 0.55f)
                    }
                }
            }
        })
    }

    override fun clearMonkeyBranchingMarker() {
        monkeyBranchingMarker?.remove()
    }

    override fun clearMapMarker() {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            removePolyLine()
            googleMap.clear()
        }
    }

    private fun addSuggestPointMarker(
        suggestPointList: List<SuggestPointModel>,
        onMarkerCallback: (Marker?) -> Unit
    ) {
        binding.myMapView.mapview.getMapAsync(OnMapReadyCallback { googleMap ->
            context?.let { con ->
                if (con is Activity) {
                    suggestPointList.forEach {
                        val markerConfig = getSuggestPointMarkerOptions(it)
                        MainMapManager.addMarker(con, googleMap, markerConfig) { marker ->
                            marker?.tag = 9999
                            onMarkerCallback.invoke(marker)
                        }
                    }
                }
            }
        })
    }

    override fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        // Marker size is not needed here, so the size callback does nothing.
        addMarkerWithSize(
            markerConfig = markerConfig,
            getMarkerSize = { _, _ -> },
            onMarkerCallback = onMarkerCallback
        )
    }

    fun addMarkerWithSize(
        markerConfig: MarkerManager.MarkerConfig,
        getMarkerSize: (markHeight: Int, markWidth: Int) -> Unit,
        onMarkerCallback: (Marker) -> Unit
    ) {
        val callback = OnMapReadyCallback { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addMarker(con, googleMap, markerConfig, getMarkerSize) { marker ->
                        onMarkerCallback.invoke(marker)
                        // A map holds a single marker click listener, so the most recent add call
                        // decides the click behaviour. Returning true consumes the click, so the
                        // map's default handling does not run.
                        googleMap.setOnMarkerClickListener { marker ->
                            if (checkPageOn() != PageType.PICKUP_CONFIRM.value) {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 18f))
                            }
                            true
                        }
                    }
                }
            }
        }
        binding.myMapView.mapview.getMapAsync(callback)
    }

    override fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addTopItemMarker(con, googleMap, markerConfig) { marker ->
                        onMarkerCallback.invoke(marker)
                        googleMap.setOnMarkerClickListener { marker ->
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 18f))
                            true
                        }
                    }
                }
            }
        }
    }

    override fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker?, Marker?) -> Unit) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            // When map is loaded
            context?.let { con ->
                if (con is Activity) {
                    MainMapManager.addVehicleMarker(con, googleMap, markerConfig) { marker1, marker2 ->
                        onMarkerCallback.invoke(marker1, marker2)
                        googleMap.setOnMarkerClickListener { marker ->
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 18f))
                            true
                        }
                    }
                }
            }
        }
    }

    private fun fromRideSettingToChoose(
        chooseCarStatus: Boolean? = null,
        pickup: GISGeocodeObj? = null,
        destination: GISGeocodeObj? = null
    ){

        visibleLocationPin(true)
        setMapCameraMoveEnabled(true)
        setGradientShadowVisible(true)

        // Clearing runs once the map is ready, so the map may clear after the calls below have
        // started.
        clearMapMarker()
        setImageBackVisible(View.GONE)

        setMyLocationVisibility(true)
        binding.viewRideSettings.visibility = View.GONE

        // Without a chooseCarStatus, the chooser opens in fixed mode with the order's current
        // pickup and no stop.
        when {
            chooseCarStatus != null -> {
                presenter.onCallCarChoseCreated(
                    isFixed = chooseCarStatus,
                    pickUpName = pickup,
                    stopName = destination,
                    backStack = CallCarChoseBackStack.RIDE_SETTING,
                    defaultToDestSearch = true
                )
            }
            else -> {
                presenter.onCallCarChoseCreated(
                    isFixed = true,
                    pickUpName = commonBean.orderCompObj.from,
                    backStack = CallCarChoseBackStack.RIDE_SETTING,
                    defaultToDestSearch = true
                )
            }
        }
    }

}
