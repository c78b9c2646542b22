/*
 * Shows a bottom sheet with a map that asks the user to confirm or reset a location. The
 * "location_switch_type" argument ("pick_up" or "drop_off") picks the texts, the analytics events,
 * which buttons do what and which markers are drawn. newInstance packs every input into the
 * fragment arguments. onCreateView locks the sheet open, onViewCreated fills the texts, wires the
 * buttons and starts the MapView, then onMapReady styles the map and sets a first camera, and
 * setMapView fits the camera to the markers once the map has loaded. The host hears about clicks
 * through the OnActionClickListener given to setOnActionClickListener.
 */
package dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSuperAppConfirmLocationDialogBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFarAlertPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNearAlertPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFarAlert
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNearAlert
import dbx.weltavan.v9.base.extension.bitMapFromVector
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.util.applyDefaultSettings
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.model.MapConfig
import java.text.DecimalFormat
import kotlin.math.min

class ConfirmLocationDialogFragment : BottomSheetDialogFragment(), OnMapReadyCallback {

    companion object {
        const val TAG = "ConfirmPickupLocationDialogFragment"
        const val ARG_USER_CHOOSE_LAT_LNG = "ARG_PICKUP_LAT_LNG"
        const val ARG_CURRENT_LAT_LNG = "ARG_CURRENT_LAT_LNG"
        const val ARG_DISTANCE = "ARG_DISTANCE"
        /**
         * Holds the pickupLatLng argument of newInstance; setMapView reads it back as
         * dropOffLatLng and puts the default resource pin there.
         */
        const val PICKUP_LAT_LANG = "PICKUP_LAT_LANG"

        /**
         * Every input goes into the arguments Bundle, so the values come back when the fragment is
         * recreated. The switch type is stored under the literal key "location_switch_type", which
         * initView and setMapView read again.
         */
        fun newInstance(
            currentLatLng: LatLng,
            userChooseLatLng: LatLng,
            distance: Float,
            switchType: String,
            pickupLatLng: LatLng
        ): ConfirmLocationDialogFragment {
            return ConfirmLocationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CURRENT_LAT_LNG, currentLatLng)
                    putParcelable(ARG_USER_CHOOSE_LAT_LNG, userChooseLatLng)
                    putFloat(ARG_DISTANCE, distance)
                    putString("location_switch_type", switchType)
                    putParcelable(PICKUP_LAT_LANG, pickupLatLng)
                }
                // With cancel turned off, back press and outside taps don't close the sheet, so it
                // closes only through the close icon or one of the two buttons.
                isCancelable = false
            }
        }
    }

    private lateinit var binding: FragmentSuperAppConfirmLocationDialogBinding
    /**
     * Stays null unless the host calls setOnActionClickListener; while it is null, clicks still
     * dismiss the sheet and log analytics but nothing else happens.
     */
    internal var callback: OnActionClickListener? = null
    /**
     * Assigned only in onMapReady, which is the only caller of setMapView, so setMapView always
     * finds it set.
     */
    private lateinit var googleMap: GoogleMap

    private var locationSwitchType: String? = null

    interface OnActionClickListener {
        fun onConfirmClick()

        fun onEditPickupLocationClick()

        fun onEditDropOffLocationClick()

        /**
         * Default body only logs, so a host that doesn't care about close needs to implement just
         * the other three methods.
         */
        fun onCloseClick() {
            LogTool.d(TAG, "onCloseClick invoked")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener runs when the dialog is shown, after the sheet view exists. It expands the
        // sheet fully and turns off dragging, so a swipe can't collapse or hide it and the map
        // stays in view.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as? BottomSheetDialog
            val parentLayout =
                bottomSheetDialog?.findViewById<View>(dbx.weltavan.R.id.design_bottom_sheet)
            parentLayout?.let { bottomSheet ->
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.isDraggable = false
            }
        }
        binding = FragmentSuperAppConfirmLocationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initListener()

        // MapView needs the host lifecycle forwarded by hand; onCreate must come before onResume,
        // and onDestroyView undoes both.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()

        MapsInitializer.initialize(view.context)
    }

    override fun onDestroyView() {
        // Pause and destroy run before super so the map is released while the binding still holds
        // the view.
        binding.mapView.onPause()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    private fun initView() {
        binding.mapView.getMapAsync(this)
        locationSwitchType = arguments?.getString("location_switch_type")

        // Only "pick_up" and "drop_off" log a viewed event; any other value logs nothing.
        when (locationSwitchType) {
            "pick_up" -> {
                setMixpanelEventForFarAlertPopupViewed()
            }
            "drop_off" -> {
                setMixpanelEventForNearAlertPopupViewed()
            }
        }

        // Any type other than the two known ones leaves the title and both button labels empty, so
        // neither button handler below matches anything.
        binding.viewPopupTitle.tvTitle.text = when (locationSwitchType) {
            "pick_up" -> getString(R.string.callCar_alertTitle_getOnTooFar)
            "drop_off" -> getString(R.string.call_car_alert_title_drop_off_too_close)
            else -> ""
        }

        binding.viewPopupButton.btnCta.text = when (locationSwitchType) {
            "pick_up" -> getString(R.string.call_car_alert_btn_title_confirm_drop_off)
            "drop_off" -> getString(R.string.call_car_alert_btn_title_reset_drop_off)
            else -> ""
        }

        binding.viewPopupButton.btnNegativeRight.isVisible = true
        binding.viewPopupButton.btnNegativeRight.text = when (locationSwitchType) {
            "pick_up" -> getString(R.string.callCar_btnTitle_reSetTheAdd)
            "drop_off" -> getString(R.string.call_car_alert_btn_title_confirm_drop_off)
            else -> ""
        }

        // getFloat gives 0 when the key is missing. The "##,###" pattern drops the decimals and
        // groups thousands, e.g. 1234.6f becomes "1,235".
        val distance = arguments?.getFloat(ARG_DISTANCE)
        val distanceString = DecimalFormat("##,###").format(distance)

        // The distance string goes into an HTML string resource, so markup in the resource shows
        // as styled text.
        val tips = when (locationSwitchType) {
            "pick_up" -> {
                Html.fromHtml(getString(R.string.callCar_text_distanceFarTips, distanceString), Html.FROM_HTML_MODE_COMPACT)
            }
            "drop_off" -> {
                Html.fromHtml(getString(R.string.call_car_text_drop_off_distance_tip, distanceString), Html.FROM_HTML_MODE_COMPACT)
            }
            else -> ""
        }

        binding.tvDistance.text = tips
    }

    /**
     * Close, CTA and the right-hand negative button all call dismiss first and then tell the
     * callback, so the sheet is already closing when the host reacts.
     */
    private fun initListener() {
        binding.viewPopupTitle.ivClose.setOnClickListener {
            // Anything other than "pick_up", including an unknown type, is logged as a near alert.
            when (locationSwitchType) {
                "pick_up" -> {
                    setMixpanelEventForFarAlert("close")
                }
                else -> {
                    setMixpanelEventForNearAlert("close")
                }
            }
            dismiss()
            callback?.onCloseClick()
        }

        // The action is chosen by comparing the button's current label with string resources, so
        // it depends on the labels set in initView. With "pick_up" this button confirms; with
        // "drop_off" it resets the drop-off. Changing a label there changes what the button does.
        binding.viewPopupButton.btnCta.setOnClickListener {
            dismiss()
            val buttonTitle = binding.viewPopupButton.btnCta.text
            when (buttonTitle) {
                getString(R.string.call_car_alert_btn_title_confirm_drop_off) -> {
                    callback?.onConfirmClick()
                    setMixpanelEventForFarAlert("continue")
                }
                getString(R.string.call_car_alert_btn_title_reset_drop_off) -> {
                    callback?.onEditDropOffLocationClick()
                    setMixpanelEventForNearAlert("reset")
                }
            }
        }

        // With "pick_up" this button asks the host to edit the pickup; with "drop_off" it carries
        // the confirm label and confirms. The same confirm action is logged as far or near
        // depending on which button has it.
        binding.viewPopupButton.btnNegativeRight.setOnClickListener {
            dismiss()
            val buttonTitle = binding.viewPopupButton.btnNegativeRight.text
            when (buttonTitle) {
                getString(R.string.callCar_btnTitle_reSetTheAdd) -> {
                    callback?.onEditPickupLocationClick()
                    setMixpanelEventForFarAlert("reset")
                }
                getString(R.string.call_car_alert_btn_title_confirm_drop_off) -> {
                    callback?.onConfirmClick()
                    setMixpanelEventForNearAlert("continue")
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // If the fragment is already detached, the map is left unstyled and setMapView is never
        // called, so no markers are added.
        val context = context ?: return

        setMapStyleToGoogleMap(context, googleMap)
        googleMap.applyDefaultSettings()

        // The my-location layer needs location permission, so it is only turned on when the helper
        // reports that permission is granted.
        googleMap.isMyLocationEnabled = LocationManagerHelper.isLocationPermissionGranted()
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false

        // First camera: the MapConfig last known coordinates at MAP_INIT_ZOOM_LEVEL, replaced by
        // the best device location at MAP_ZOOM_LEVEL_2 when one exists. This is only a starting
        // view; setMapView later animates to the marker bounds.
        val lastLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)
        val taipeiLatLng = LatLng(MapConfig().lastKnowLatitude, MapConfig().lastKnowLongitude)
        val defaultZoom = MapConstants.MAP_ZOOM_LEVEL_2
        var latlng: LatLng = taipeiLatLng
        var zoom = MapConstants.MAP_INIT_ZOOM_LEVEL

        lastLocation?.let {
            latlng = LatLng(lastLocation.latitude, lastLocation.longitude)
            zoom = defaultZoom
        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom))

        setMapView()
    }

    private fun setMapStyleToGoogleMap(context: Context?, googleMap: GoogleMap?) {
        if (context != null) {
            val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map)
            googleMap?.isBuildingsEnabled = false
            googleMap?.setMapStyle(mapStyleOptions)
        }
    }

    private fun setMapView() {
        // Markers and the bounds camera wait for the map-loaded callback and replace the first
        // camera set in onMapReady.
        googleMap.setOnMapLoadedCallback {
            val currentLatLong = arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(ARG_CURRENT_LAT_LNG, LatLng::class.java)
                } else {
                    getParcelable<Parcelable>(ARG_CURRENT_LAT_LNG) as? LatLng
                }
            }
            val pickupLatLng = arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(ARG_USER_CHOOSE_LAT_LNG, LatLng::class.java)
                } else {
                    getParcelable<Parcelable>(ARG_USER_CHOOSE_LAT_LNG) as? LatLng
                }
            }
            val dropOffLatLng = arguments?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(PICKUP_LAT_LANG, LatLng::class.java)
                } else {
                    getParcelable<Parcelable>(PICKUP_LAT_LANG) as? LatLng
                }
            }
            // If any of the three coordinates is missing or is not a LatLng, no marker is added
            // and the camera keeps the onMapReady position.
            if (currentLatLong == null || pickupLatLng == null || dropOffLatLng == null) {
                return@setOnMapLoadedCallback
            }

            // resourcePin sits at the newInstance pickupLatLng and dropOffPin at userChooseLatLng;
            // a null context leaves the icon null.
            val resourcePin = MarkerOptions()
                .position(dropOffLatLng)
                .icon(context?.bitMapFromVector(R.drawable.ic_resource_default))
            val dropOffPin = MarkerOptions()
                .position(pickupLatLng)
                .icon(context?.bitMapFromVector(R.drawable.ic_resource_default_drop_off))

            val latLngBoundBuilder = LatLngBounds.Builder()

            // "pick_up" shows one pin and frames it together with the current location. "drop_off"
            // shows both pins and frames both. Any other type frames the single pin, so the bounds
            // shrink to one point.
            when (arguments?.getString("location_switch_type")) {
                "pick_up" -> {
                    googleMap.addMarker(resourcePin)
                    latLngBoundBuilder.include(currentLatLong)
                    latLngBoundBuilder.include(dropOffLatLng)
                }
                "drop_off" -> {
                    googleMap.addMarker(resourcePin)
                    googleMap.addMarker(dropOffPin)
                    latLngBoundBuilder.include(pickupLatLng)
                    latLngBoundBuilder.include(dropOffLatLng)
                }
                else -> {
                    googleMap.addMarker(resourcePin)
                    latLngBoundBuilder.include(dropOffLatLng)
                }
            }
            val latlngBounds = latLngBoundBuilder.build()
            val width = resources.displayMetrics.widthPixels
            // The camera area is the screen width by 200dp. Padding is 30% of the smaller side: at
            // 1080px wide and density 2.75, 200dp is 550px, so padding = 550 * 0.3 = 165px.
            val initHeight = ScreenUtil().convertDpToPixel(200f, requireContext()).toInt()
            val padding =
                min(width, initHeight) * 0.3 //offset from edges of the map in pixels

            // This newLatLngBounds overload takes the size explicitly, so it doesn't depend on the
            // MapView's own measured size.
            val camUpdate = CameraUpdateFactory.newLatLngBounds(latlngBounds, width, initHeight, padding.toInt())
            googleMap.animateCamera(camUpdate)
        }
    }

    /**
     * Replaces any listener set before; only one listener is kept at a time.
     */
    fun setOnActionClickListener(callback: OnActionClickListener) {
        this.callback = callback
    }
}
