package dbx.weltavan.v9.car

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.remember
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventMapRecenterClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.checkMultiplePermissions
import dbx.weltavan.v9.base.common.extension.checkResultLauncher
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import kotlin.jvm.JvmStatic

open class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    companion object {
        @JvmStatic
        fun newInstance() = CallCarMapFragment()
    }

    internal var isCheckPermissions = false
    private var isShowInfoWindow = false
    private var locationButtonClick: (() -> Unit)? = null
    private var pickupConfirmRecenterTarget: LatLng? = null
    private var pickupConfirmRecenterZoom: Float? = null
    private var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>? = null
    private var isSelectBoarding = true
    private var positionType = ""
    private val currentMarkerList: MutableList<Marker> = ArrayList()

    fun setPickupConfirmRecenterTarget(target: LatLng?) {
        pickupConfirmRecenterTarget = target
        // Clearing the zoom lets the next camera move to this target record a fresh value.
        pickupConfirmRecenterZoom = null
        setLocateButtonContent()
        // The my-location button is hidden while a recenter target is set.
        setMyLocationVisibility(false)
    }

    private fun setLocateButtonContent() {
        binding.imageBottomRightButton.setContent {
            LocateButton(
                onClick = remember(this@CallCarMapFragment) {
                    {
                        pickupConfirmRecenterTarget?.let { target ->
                            moveMapCameraZoomLevelCallback(
                                target,
                                pickupConfirmRecenterZoom ?: commonBean.mapConfig.currentZoomLevel
                            ) {
                                // The target may have been replaced or cleared while the animation
                                // ran, so the button is hidden only if this same target is still
                                // active.
                                if (pickupConfirmRecenterTarget == target) {
                                    setMyLocationVisibility(false)
                                }
                            }

                            sendMapRecenterClickedMixpanel()
                        } ?: run {
                            // The location callback runs only when MapUtil reports a GPS_POSITION
                            // move.
                            if (MapUtil.mapMoveForLocateButton(false) == MapUtil.MapMoveType.GPS_POSITION) {
                                locationButtonClick?.invoke()
                            }
                        }
                    }
                },
                contentResId = if (pickupConfirmRecenterTarget != null) {
                    R.string.return_to_the_boarding_location
                } else {
                    R.string.return_location
                }
            )
        }
    }

    private fun savePickupConfirmRecenterZoom(target: LatLng, zoomLevel: Float) {
        // The zoom is recorded once per target. Later camera moves for the same target keep the
        // first value until setPickupConfirmRecenterTarget clears it.
        if (pickupConfirmRecenterTarget == target && pickupConfirmRecenterZoom == null) {
            pickupConfirmRecenterZoom = zoomLevel
        }
    }

    /**
     * 檢查當前是否有開啟GPS
     */
    internal fun checkGPSService(): Boolean =
        MapUtil.checkGPSService(
            { checkMultiplePermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) },
            { isCheckPermissions = true },
            isMovingService(),
            { intentSenderRequest -> checkResultLauncher(resolutionForResult, intentSenderRequest) }
        )

    private fun sendMapRecenterClickedMixpanel() {
        setMixpanelEventMapRecenterClicked(
            isBoarding = positionType,
            callCarType = CallCarType.transferToMixpanelValue(commonBean.currentCallCarType),
            locationPermission = LocationManagerHelper.isLocationEnabled(requireContext())
        )
    }

    private fun animateCameraToShowMarker() {
        // LatLngBounds.Builder.build() throws when no point was included.
        if (currentMarkerList.isEmpty()) return

        // 取出所有marker的經緯度並組成一個LatLngBounds
        val builder = LatLngBounds.Builder()
        for (marker in currentMarkerList) {
            builder.include(marker.position)
        }

        val bounds = builder.build()
        // Padding is 15% of screen width, e.g. 1080 px gives 162 px.
        val padding = (resources.displayMetrics.widthPixels * 0.15).toInt()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)

        // When every marker shares one position, the bounds collapse to a single point.
        if (bounds.northeast == bounds.southwest) {
            // 當只有一個marker時，移動camera看到 marker 並適當調整Zoom Level
            moveMapCamera(bounds.center, 18f)
        }

        // 使用animateCamera轉移到新的camera位置
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(cameraUpdate)
        }
    }


    private fun checkLocationToast() {
        // The toast is shown only for services that are neither moving nor designated driver, and
        // only when location permission is missing.
        if (!isMovingService() && !isDesignatedDriverService() && !LocationManagerHelper.isLocationPermissionGranted()) {
            showToast(getString(R.string.please_enable_gps))
        }
    }

    override fun setLocationPinImage() {
        if (isSelectBoarding) {
            setLocationPinImage(R.drawable.ic_map_location)
        } else {
            setLocationPinImage(R.drawable.ic_map_dropoff)
        }
    }

    override fun setLocationPinImage(imageId: Int) {
        binding.myMapView.imageLocationPin.setImageResource(imageId)
    }

    override fun setLocationPinBitmap(bitmapIcon: Bitmap) {
        binding.myMapView.imageLocationPin.setImageBitmap(bitmapIcon)
    }

    override fun setLocationPinMovingImage() {
        if (isSelectBoarding) {
            setLocationPinImage(R.drawable.ic_map_location_moving)
        } else {
            setLocationPinImage(R.drawable.ic_map_dropoff_moving)
        }
    }

    override fun setLocationPinToMarker(markName: String) {
        // DROP_OFF is the default. BOARDING applies only while boarding is selected.
        var markerStyleType: MarkerManager.MarkerStyleType = MarkerManager.MarkerStyleType.DROP_OFF
        if (isSelectBoarding) {
            markerStyleType = MarkerManager.MarkerStyleType.BOARDING
        }
        MarkerManager.getIconMarker(
            activity as Context,
            MarkerManager.MarkerConfig(
                iconType = MarkerManager.MarkerIconType.PIN.getValue(),
                styleType = markerStyleType.getValue(),
                title = markName,
                isShowInfoWindow = isShowInfoWindow,
            )
        ) {
            setLocationPinBitmap(it)
        }
    }

    override fun setLocationPinStyle(gisGeocodeObj: GISGeocodeObj?) {
        if (gisGeocodeObj != null) {
            // A null or empty title falls back to the plain pin image.
            gisGeocodeObj.locationTitleForDisplay?.let {
                if (it.isNotEmpty()) {
                    setLocationPinToMarker(it)
                } else {
                    setLocationPinImage()
                }
            } ?: run { setLocationPinImage() }
        } else {
            setLocationPinImage()
        }
    }

    fun setPickupLocationPinStyle(gisGeocodeObj: GISGeocodeObj?) {
        isSelectBoarding = true
        // The boarding image is shown first. setLocationPinStyle may then replace it with a titled
        // marker bitmap.
        setLocationPinImage(R.drawable.ic_map_location)
        setLocationPinStyle(gisGeocodeObj)
    }

    fun moveMapCameraToSuggestedPickup(originalPickup: LatLng, suggestedPickup: LatLng) {
        // Posting defers the camera work until after the view's pending layout. The fragment may
        // be detached by the time it runs.
        binding.myMapView.mapview.post {
            binding.myMapView.mapview.getMapAsync { googleMap ->
                if (isAdded.not()) return@getMapAsync

                // Identical points would give a zero-size bounds, so the camera centres on the
                // pickup and keeps its current zoom.
                if (originalPickup == suggestedPickup) {
                    savePickupConfirmRecenterZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    )
                    return@getMapAsync
                }

                // newLatLngBounds with padding throws if the map has not been laid out yet. On any
                // failure the camera just centres on the suggested pickup at the current zoom.
                runCatching {
                    val bounds = LatLngBounds.Builder()
                        .include(originalPickup)
                        .include(suggestedPickup)
                        .build()

                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            (resources.displayMetrics.widthPixels * 0.2f).toInt()
                        )
                    )

                    // After fitting both points, zoom out one more level but never below the map
                    // minimum, e.g. a fit at 16.4 gives 15.4.
                    val targetZoom = (googleMap.cameraPosition.zoom - 1f).coerceAtLeast(googleMap.minZoomLevel)
                    savePickupConfirmRecenterZoom(suggestedPickup, targetZoom)

                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(suggestedPickup, targetZoom)
                    )
                }.onFailure {
                    savePickupConfirmRecenterZoom(suggestedPickup, googleMap.cameraPosition.zoom)
                    moveMapCamera(suggestedPickup)
                }
            }
        }
    }

    override fun moveMapCamera(addressLatLng: LatLng) {
        binding.myMapView.mapview.getMapAsync { googleMap ->
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(addressLatLng, googleMap.cameraPosition.zoom)
            googleMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                override fun onFinish() {}

                // Jump straight to the target when the animation is interrupted
                override fun onCancel() {
                    // The jump keeps the zoom the map has at the moment of cancellation.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(addressLatLng))
                }
            })
        }
    }

    private fun snapMapCamera(addressLatLng: LatLng, onFinishCallback: (() -> Unit)? = null) {
        // A configured zoom below 15 is replaced by 18, e.g. 12 becomes 18 and 16 stays 16.
        val zoomLevel = commonBean.mapConfig.currentZoomLevel.takeIf { it >= 15f } ?: 18f
        binding.myMapView.mapview.getMapAsync {
            // If the fragment is detached, neither the move nor the callback happens.
            if (isAdded) {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel))
                onFinishCallback?.invoke()
            }
        }
    }

    override fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel))
        }

    override fun moveMapCameraZoomLevelCallback(addressLatLng: LatLng, zoomLevel: Float, zoomLevelFinishCallback: () -> Unit) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(addressLatLng, zoomLevel), object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    zoomLevelFinishCallback()
                }

                // The finish callback is not invoked when the animation is cancelled.
                override fun onCancel() {}
            })
        }

    override fun moveMapCamera(cameraUpdate: CameraUpdate) =
        binding.myMapView.mapview.getMapAsync {
            it.animateCamera(cameraUpdate)
        }

    open fun setMapPadding_2(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, completeCallBack: (() -> Unit)?) {
        binding.myMapView.mapview.getMapAsync {
            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            completeCallBack?.invoke()
        }
    }

    override fun visibleLocationPin(visible: Boolean) {
        when (visible) {
            true -> binding.myMapView.imageLocationPin.visibility = View.VISIBLE
            false -> binding.myMapView.imageLocationPin.visibility = View.GONE
        }
    }

    @SuppressLint("MissingPermission")
    override fun setMapLocationEnabled(isEnabled: Boolean) {
        binding.myMapView.mapview.getMapAsync {
            // Without location permission the my-location layer is left unchanged. The
            // MissingPermission suppression depends on this check.
            if (LocationManagerHelper.isLocationPermissionGranted()) {
                it.isMyLocationEnabled = isEnabled //開啟我的位置功能會有預設的定位回到手機定位位置
                val my_location_button: View? = binding.myMapView.mapview.findViewById(Integer.parseInt("1"))
                // If either view lookup fails or the parent is not a View, nothing is hidden.
                if (my_location_button != null && my_location_button.parent != null && my_location_button.parent is View) {
                    val rl_my_location_button = my_location_button.parent as View
                    val button = rl_my_location_button.findViewById<View>(Integer.parseInt("2"))
                    if (button != null && button is ImageView) {
                        button.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun setMyLocationVisibility(isVisible: Boolean) {
        // The button stays hidden while a RideSettingFragment occupies fragment_container, even
        // when isVisible is true.
        binding.imageBottomRight.visibility = if (isVisible && activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container) !is RideSettingFragment) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
