/*
 * Drives the map screen where the user picks the location of a favorite address, turning map moves
 * and GPS fixes into an address shown by the view. After bindView sets up the location client and
 * polygon manager, onMapCreated centers the map, and then three sources feed fetchGps: the initial
 * position, the end of a user drag and each location update. Results flow through the polygon
 * manager's drop-off suggestion into setCurrentAddressLocation, which updates the view and
 * favorMapConfig. Search, place details and saving go through the interactor, and navigation goes
 * through the router.
 */
package dbx.weltavan.v9.mine.favor.map

import android.content.Context
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolygonOptions
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteAdded
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListType
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.enums.MapProviderType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.applyDefaultSettings
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model.SubHierarchyModel
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.PolygonManager
import dbx.weltavan.v9.car.model.MapConfig
import dbx.weltavan.v9.mine.favor.map.manager.MapMoveListener
import dbx.weltavan.v9.payment.base.BasePresenter

/**
 * Keeps camera and address state in favorMapConfig, which is shared with MapMoveListener, while
 * the location flags record whether updates are running.
 */
class FavorMapPresenter(
    private val appContext: Context,
    private val interactor: FavorMapInteractor,
    private val router: FavorMapRouter
) : BasePresenter(appContext), FavorMapContract.Presenter {

    /**
     * Set in bindView. Every view call is null-safe, so callbacks arriving without a bound view do
     * nothing.
     */
    internal var favorMapView: FavorMapContract.View? = null

    internal var favorMapConfig = MapConfig()
    /**
     * Set only for moves the listener reports as user-driven, so camera moves made by this
     * presenter do not count as user drags.
     */
    internal var isUserMoveMap = false

    private var currentLocation: Location? = null
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private var isResumeStartLocationUpdates = false
    private var isStartLocationUpdates = false

    /**
     * Address being edited. When it has a geocode, onMapCreated shows that address and skips the
     * GPS lookup.
     */
    private var myFavoriteAddressObj: MyFavoriteAddressObj? = null

    /**
     * Counts inaccurate fixes during one run of location updates and is reset each time updates
     * start.
     */
    private var gpsInaccurateCount = 0
    /**
     * Created in bindView. A null value means no drop-off suggestion and no polygons, because
     * every use is null-safe.
     */
    private var polygonManager: PolygonManager? = null

    override val currentZoomLevel: Float
        get() = favorMapConfig.currentZoomLevel

    override val currentLocationInfo: GISGeocodeObj?
        get() = favorMapConfig.currentLocationInfo

    // 0. GoogleMap init (onMapReady)
    override fun onMapCreated(googleMap: GoogleMap) {
        // Best known device location, which may be null. It decides between a close street-level
        // view and the initial bounds.
        val location = MainMapManager.getBestLocation(appContext)
        setMapStyleByGoogleMap(appContext, googleMap)
        googleMap.applyDefaultSettings()

        googleMap.run {
            isMyLocationEnabled = LocationManagerHelper.isLocationPermissionGranted()
            uiSettings.apply {
                isCompassEnabled = false
                isMapToolbarEnabled = false
                isMyLocationButtonEnabled = true
            }
        }

        favorMapView?.setMyLocationButton()

        var currentLatLng = LatLng(favorMapConfig.lastKnowLatitude, favorMapConfig.lastKnowLongitude)

        // Wide default zoom. setCurrentAddressLocation treats 6 as "never zoomed by the user" and
        // replaces it with 18.
        var zoomLevel: Float = 6f

        // A known location also becomes the last-known coordinate, so the later fetchGps and
        // suggestion requests use it.
        if (location != null) {
            currentLatLng = LatLng(location.latitude, location.longitude)
            zoomLevel = 18f
            favorMapConfig.lastKnowLatitude = location.latitude
            favorMapConfig.lastKnowLongitude = location.longitude
        }

        // Jumps straight to the fix. Without one, the camera animates to the bounds and fetchGps
        // below still uses the stored last-known coordinates.
        if (location != null) {
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    currentLatLng,
                    zoomLevel
                )
            )
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(favorMapConfig.MAP_INIT_BOUNDS, 0))
        }

        // An edited address takes priority over the device position and moves the camera onto it.
        val searchedFavorGeocodeObj = myFavoriteAddressObj?.gisGeocodeObj
        if (searchedFavorGeocodeObj != null) {
            setCurrentAddressLocation(searchedFavorGeocodeObj)
        }

        // 當所選 address 有值時，不調後端資訊，以編輯的位置為主
        if (myFavoriteAddressObj?.gisGeocodeObj == null) {
            fetchGps(currentLatLng)
        }
        setMapListener(googleMap)
    }

    // 1. 初始之後，監聽使用者與地圖互動 動作
    // 以便更新資訊
    private fun setMapListener(googleMap: GoogleMap) {
        // The listener reads and writes the same favorMapConfig, so the coordinates used in
        // onMapMoveEnd are the ones it records.
        object : MapMoveListener(googleMap, favorMapConfig) {
            /**
             * A user drag stops live GPS so that incoming fixes do not pull the camera away from
             * the spot the user is choosing.
             */
            override fun onMapMoveStarted(isUserMoveMap: Boolean) {
                this@FavorMapPresenter.isUserMoveMap = isUserMoveMap
                if (this@FavorMapPresenter.isUserMoveMap) {
                    stopLocationUpdates()
                    favorMapView?.run {
                        setLocationPinMovingImage()
                        setFavorAddressViewOnMapVisible(View.GONE)
                        setEditAddressAndNextStepBtnEnable(false)
                        setLocationButtonVisibility(true)
                    }
                }
            }

            /**
             * Only a user-driven move triggers a new address lookup. Polygons are cleared and
             * rechecked after every move.
             */
            override fun onMapMoveEnd() {
                if (isUserMoveMap) {
                    with(favorMapView) {
                        this?.setLocationPinImage()
                        this?.setFavorChosenByMap()
                        fetchGps(
                            LatLng(
                                favorMapConfig.lastKnowLatitude,
                                favorMapConfig.lastKnowLongitude
                            )
                        )
                    }
                }
                clearPolygon()
                checkIsInSuggestLocationArea()
            }
        }
    }

    internal fun clearPolygon() {
        favorMapView?.clearPolygon()
    }

    override fun stopLocationUpdates() {
        // This guard also keeps the lateinit client and callback from being read before bindView
        // when updates never started.
        if (!isStartLocationUpdates) return
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            // The flag is cleared only when removal succeeds. After a SecurityException, the state
            // still says updates are running.
            isStartLocationUpdates = false
        } catch (securityException: SecurityException) {
            LogTool.e("Lost location permission. Could not remove updates. $securityException")
        }
    }

    override fun returnToPreviousPageWithOldAndNewData(
        myFavoriteAddressObj: MyFavoriteAddressObj?,
        myFavoriteAddressObjPrevious: MyFavoriteAddressObj?
    ) {
        // Both objects are needed to return, so a single null makes this call do nothing.
        if (myFavoriteAddressObj == null || myFavoriteAddressObjPrevious == null) return
        router.returnToPreviousWithOldAndNewData(
            myFavoriteAddressObj,
            myFavoriteAddressObjPrevious
        )
    }

    override fun backToPreviousPage(myFavoriteAddressObj: MyFavoriteAddressObj?) {
        router.backToPreviousPage(myFavoriteAddressObj)
    }

    override fun startLocationUpdates() {
        // Does nothing when device location is off or updates are already running, so repeated
        // calls do not register a second callback. bindView must have run first because the client
        // and request are lateinit.
        if (!LocationManagerHelper.isLocationEnabled(WeltaVanApplication.context) || isStartLocationUpdates) return

        try {
            // Fixes arrive on the main looper, so fetchGps and view calls run on the UI thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            isStartLocationUpdates = true
            isResumeStartLocationUpdates = true
            gpsInaccurateCount = 0
        } catch (unlikely: SecurityException) {
            LogTool.e("Lost location permissions. Couldn't remove updates. $unlikely")
        }
    }

    /**
     * Must come before onMapCreated and startLocationUpdates, since it fills the lateinit location
     * fields and the polygon manager.
     */
    override fun bindView(myFavoriteAddressObj: MyFavoriteAddressObj?, view: FavorMapContract.View) {
        favorMapView = view
        this.myFavoriteAddressObj = myFavoriteAddressObj
        setFusedLocationProviderClient()
        initPolygonManager()
    }

    override fun setFavorMapNextStepOnClickListener(
        passObj: MyFavoriteAddressObj,
        onConfirm: (String, String) -> Unit
    ) {
        router.launchInputLocInfoPopUp(passObj, onConfirm)
    }

    // 4. 更新常用地址
    override fun updateFavorList(passObj: MyFavoriteAddressObj?) {
        // The loading view is turned off in both the success and failure callbacks.
        favorMapView?.setLoadingView(true)
        interactor.fetFavorListUpdateApi(passObj,
            { data ->
                val eventName = passObj?.type ?: FavoriteType.OTHER.value

                setMixpanelEventForFavoriteAdded(eventName)
                favorMapView?.run {
                    setLoadingView(false)
                    notifyFavorListView(data)
                    val msg = appContext.getString(R.string.favor_success_add_location)
                    showCompleteToast(true, msg)
                }
            },
            {
                favorMapView?.run {
                    setLoadingView(false)
                    val msg = appContext.getString(R.string.favor_create_fail_message)
                    showCompleteToast(false, msg)
                }
            }
        )
    }

    override fun clearRecommendAddressMapCache() {
        interactor.clearRecommendAddressMapCache()
    }

    override fun getSuggestedLocations(text: String, isTextChanged: Boolean, scenarioType: Int?) {

        // An empty text or an unchanged text gives CATEGORY. Only a non-empty text that the user
        // just changed gives RECOMMEND.
        val searchType = when {
            text.isEmpty() -> PlaceListType.CATEGORY.value
            else -> if (isTextChanged) PlaceListType.RECOMMEND.value else PlaceListType.CATEGORY.value
        }
        val placeRequest = PlaceListRequest(
            mode = 1,
            keyword = text,
            lat = favorMapConfig.lastKnowLatitude,
            lng = favorMapConfig.lastKnowLongitude,
            scenarioType = scenarioType,
            listType = searchType
        )

        // Failures are ignored here, so the previous suggestion list stays on screen.
        interactor.getPlaceListWithCache(placeRequest, { gisItemListObj ->
            favorMapView?.setSuggestedLocationList(gisItemListObj.gisItems)
        }, {})
    }


    // 1. bindView 後設置 FusedLocationProviderClient
    private fun setFusedLocationProviderClient() {
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(WeltaVanApplication.context)

        // Asks for high-accuracy fixes every 3 seconds and lets batches wait at most 5 seconds.
        locationRequest = LocationRequest.create().apply {
            interval = 3_000
            fastestInterval = 3_000
            maxWaitTime = 5_000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Every non-null fix triggers an address lookup, and the effect of that lookup depends on
        // whether it matches the stored address.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                currentLocation = locationResult.lastLocation
                currentLocation?.let { currentLocation ->
                    fetchGps(LatLng(currentLocation.latitude, currentLocation.longitude))
                }
            }
        }
    }

    // 2. get GPS and 取得距離最近的勾選附近點資料
    internal fun fetchGps(currentLatLng: LatLng) {
        // Each call sends a new request, and nothing cancels an earlier one.
        val fetchGpsRequest = FetchGPSRequest().apply {
            mode = 1
            longitude = currentLatLng.longitude
            latitude = currentLatLng.latitude
            isCompFavorite = false
            scenarioType = 1
        }
        interactor.fetchGpsApi(fetchGpsRequest, object : RetrofitNoKeyResultObserver<FetchGPSResult>() {
            override fun onSuccess(data: FetchGPSResult) {
                favorMapView?.run {
                    setFavorAddressViewOnMapVisible(View.VISIBLE)
                }

                // Only the first returned address is used. An empty or null list is handled as "no
                // address".
                val currentLocationInfo = data.data?.firstOrNull()

                // 定位更新中且位置資訊未變時停止定位更新，否則更新目前地址
                if (isStartLocationUpdates && (!isStartLocationUpdates || favorMapConfig.currentLocationInfo == currentLocationInfo)) {
                    stopLocationUpdates()
                } else {
                    val isChineseAddress =
                        AddressResolutionUtil.isChineseAddress(currentLocationInfo?.memo)
                    when {
                        currentLocationInfo == null -> setCurrentAddressLocation(null)
                        else -> {
                            // When the polygon manager suggests a drop-off point for this address,
                            // that point is shown instead of the raw geocode result.
                            val currentLocationInfoDropOffOrNull = polygonManager
                                ?.checkSuggestionDropOff(
                                    currentLocationInfo,
                                    isChineseAddress
                                )
                            setCurrentAddressLocation(currentLocationInfoDropOffOrNull ?: currentLocationInfo)
                        }
                    }
                }

                // A fix worse than 100 m raises the count. The toast shows once, at the fourth
                // such fix (count 3), and counting stops after the count reaches 4.
                if (isStartLocationUpdates && currentLocation != null && currentLocation!!.accuracy > 100f) {
                    if (gpsInaccurateCount <= 3) {
                        if (gpsInaccurateCount == 3) {
                            favorMapView?.showToast(R.string.current_gps_location_is_inaccurate)
                        }
                        gpsInaccurateCount++
                    }
                }
            }

            // On failure the address view is still shown with empty text, and the next-step state
            // is left as it was.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: FetchGPSResult?) {
                super.onFailure(e, data)

                favorMapView?.run {
                    setFavorAddressViewOnMapVisible(View.VISIBLE)
                    setAddressTextView(null)
                }
            }
        }
        )
    }

    //3. 設定 map center、zoom、static pin、textView 地址文字
    override fun setCurrentAddressLocation(gisGeocodeObj: GISGeocodeObj?) {
        // Next step is possible only with a non-null address. The camera moves only when both
        // coordinates are present.
        favorMapView?.setNextStepEnable(gisGeocodeObj != null)

        var currentLatLng: LatLng? = null
        val currentLatitude = gisGeocodeObj?.lat
        val currentLongitude = gisGeocodeObj?.lng

        if (currentLatitude != null && currentLongitude != null) {
            currentLatLng = LatLng(currentLatitude, currentLongitude)
        }

        favorMapView?.setAddressTextView(gisGeocodeObj)

        if (currentLatLng != null) {
            // Example: if the user zoomed to 15 and updates are off, the zoom stays 15. During
            // updates, or at the initial 6, the zoom becomes 18.
            val zoom = when {
                // 非定位更新中且已非初始 zoom level 時，沿用目前的 zoom level
                !this.isStartLocationUpdates && favorMapConfig.currentZoomLevel != 6f -> {
                    favorMapConfig.currentZoomLevel
                }
                else -> {
                    18f
                }
            }

            favorMapView?.moveMapCamera(currentLatLng, zoom)
        }

        favorMapView?.setLocationPinImage()

        // Each coordinate is stored only when present, so a null address keeps the previous
        // last-known position.
        gisGeocodeObj?.lng?.let { favorMapConfig.lastKnowLongitude = it }
        gisGeocodeObj?.lat?.let { favorMapConfig.lastKnowLatitude = it }

        // Stored for the next comparison in fetchGps and for the addrId used in
        // checkIsInSuggestLocationArea.
        favorMapConfig.currentLocationInfo = gisGeocodeObj
    }

    /**
     * Does nothing without a context. Otherwise it turns off 3D buildings and applies the style
     * from the raw map resource.
     */
    private fun setMapStyleByGoogleMap(appContext: Context?, googleMap: GoogleMap?) {
        appContext?.let {
            val style = MapStyleOptions.loadRawResourceStyle(it, R.raw.map)
            googleMap?.isBuildingsEnabled = false
            googleMap?.setMapStyle(style)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the interactor's requests and the router's registrations when the view goes
        // away.
        interactor.disposable()
        router.unregister()
    }

    override fun returnToOriginPage() {
        router.returnToOriginPage()
    }

    override fun getGooglePlaceAutocomplete(
        userLocation: LatLng,
        text: String?,
        scenarioType: Int?,
        getGooglePlaceAutocomplete: (result: GISItemListObj) -> Unit
    ) {
        // The search is biased by the caller's location, and results go to the caller's lambda
        // instead of to the view.
        val googlePlaceAutocompleteRequest = GooglePlaceAutocompleteRequest().apply {
            keyword = text
            lng = userLocation.longitude
            lat = userLocation.latitude
            this.scenarioType = scenarioType
        }
        interactor.getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest,
            {
                getGooglePlaceAutocomplete(it)
            },
            {
                favorMapView?.showErrorMsgUI(it)
            }
        )
    }

    /**
     * Only GOOGLE_AUTO_COMPLETE items need a details request for their coordinates. All other
     * items go straight to the view.
     */
    override fun checkSubItemModeProvider(subItemModel: SubHierarchyModel, userLocation: LatLng) {
        // 只針對 google 地址搜尋判別是否需要抓取 place details

        if (subItemModel.locationInfo?.provider != null && subItemModel.locationInfo?.provider == MapProviderType.GOOGLE_AUTO_COMPLETE.value) {
            getGooglePlaceDetails(subItemModel, userLocation)
        } else {
            favorMapView?.onLocationItemClickFlow(subItemModel)
        }
    }

    override fun checkIsInTrafficControlArea(gisGeocodeObj: GISGeocodeObj?, isChineseAddress: Boolean?) {
        // Only an address that yields a drop-off point changes anything. Example: zoom 12 is
        // raised to 18, while zoom 16 is kept.
        val firstDropOff = gisGeocodeObj?.let {
            polygonManager?.checkSuggestionDropOff(it, isChineseAddress)
        }
        if (firstDropOff != null) {
            if (favorMapConfig.currentZoomLevel < 14f) {
                favorMapConfig.currentZoomLevel = 18f
            }
            favorMapView?.applySuggestedLocation(gisGeocodeObj, firstDropOff)
        }
    }

    private fun getGooglePlaceDetails(gisModel: SubHierarchyModel, userLocation: LatLng) {
        // The user's location goes into lat/lng, and the place is identified by providerKey and
        // memo.
        val googlePlaceDetailsRequest = GooglePlaceDetailsRequest().apply {
            providerKey = gisModel.locationInfo?.providerKey
            memo = gisModel.locationInfo?.memo
            lat = userLocation.latitude
            lng = userLocation.longitude
        }

        interactor.getGooglePlaceDetails(
            googlePlaceDetailsRequest,
            { getGooglePlaceDetailsResult ->
                val getGisRecommendObj = getGooglePlaceDetailsResult.data
                // If the response has no geocode, the copied model carries a null locationInfo
                // into the click flow.
                val updateGeocodeObj = getGisRecommendObj?.gisGeocodeObj?.copy()
                val updateGisModel = gisModel.copy(locationInfo = updateGeocodeObj)
                favorMapView?.onLocationItemClickFlow(updateGisModel)
            },
            {
                favorMapView?.showErrorMsgUI(it)
            }
        )
    }

    private fun initPolygonManager() {
        // The manager reports suggested points and polygon outlines through these callbacks, and
        // both are forwarded to the view.
        polygonManager = PolygonManager(
            onDrawSuggestPoints = {
                favorMapView?.addSuggestPoints(it)
            },
            onDrawPolygonPoints = {
                drawPolygon(it)
            }
        )
    }

    private fun drawPolygon(polygonPointList: List<List<LatLng>>) {
        // Draws only when the view is a Fragment attached to a context, and silently skips
        // otherwise.
        val fragment = favorMapView as? Fragment
        fragment?.run {
            context?.let { context ->
                val strokeColor = ContextCompat.getColor(context, R.color.primary_green)
                val baseColor = ContextCompat.getColor(context, R.color.green_50)
                // An alpha of 102 out of 255 makes the fill about 40% opaque, while the stroke
                // keeps full color.
                val fillColor = ColorUtils.setAlphaComponent(baseColor, 102)
                val strokeWidth = ScreenUtil().convertDpToPixel(2f, context)
                val polygonOptionsList = ArrayList<PolygonOptions>()
                // Each inner list becomes one polygon, and all polygons are passed to the view in
                // a single call.
                polygonPointList.forEach { points ->
                    val polygonOptions = PolygonOptions().apply {
                        addAll(points)
                        strokeWidth(strokeWidth)
                        strokeColor(strokeColor)
                        fillColor(fillColor)
                    }
                    polygonOptionsList.add(polygonOptions)
                }

                polygonOptionsList.run {
                    favorMapView?.addPolygon(this)
                }
            }
        }
    }

    internal fun checkIsInSuggestLocationArea() {
        // Uses the coordinates and addrId last stored by setCurrentAddressLocation or the move
        // listener. The manager decides whether to draw through the callbacks set in
        // initPolygonManager.
        val lat = favorMapConfig.lastKnowLatitude
        val lng = favorMapConfig.lastKnowLongitude
        val addrId = favorMapConfig.currentLocationInfo?.addrId
        polygonManager?.checkIsNeedDrawPolygon(lat, lng, addrId)
    }
}
