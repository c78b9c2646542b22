package dbx.weltavan.v9.car

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.databinding.FragmentCallcarmapBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.car.di.CallCarMapComponent
import dbx.weltavan.v9.car.di.DaggerCallCarMapComponent
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import javax.inject.Inject

open class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    @Inject
    lateinit var presenter: CallCarMapPresenter

    lateinit var binding: FragmentCallcarmapBinding

    private var locationButtonClick: (() -> Unit)? = null

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var permissionDialog: PermissionDialog

    private var isMapCreated: Boolean = false
    var isCheckPermissions: Boolean = false

    // true: 搭車地, false: 目的地
    private var isSelectBoarding: Boolean = true
    var isClickLocationButton: Boolean = false
    private var bottomPadding: Int = 0
    private var positionType: String = ""
    private var isUserResetZoomLevel = false
    private var pickupConfirmRecenterTarget: LatLng? = null
    private var pickupConfirmRecenterZoom: Float? = null
    private var isJumpStartZoomInitialized = false
    private var isDrawingPolygon = false
    private var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Markers and the models they were built from are held in separate lists, so clearing one does
     * not clear the other.
     */
    private var suggestPointMarkerList = ArrayList<Marker>()
    private var suggestPointList = ArrayList<SuggestPointModel>()
    private var polygonList = ArrayList<Polygon>()
    private var estimatedPolyLineList = ArrayList<Polyline>()
    private var polyline: Polyline? = null
    private var monkeyBranchingMarker: Marker? = null
    private var mBookingTime = ""
    private var isSetFragmentToClearMap = false
    private var toast = WeltaVanV9Toast()
    private var isShowInfoWindow = false

    private var isBackHomeStatus = false
    private var isHomeButtonVisible = true
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    private val currentMarkerList = mutableListOf<Marker>()

    companion object {
        const val MAP_BACK_STACK_NAME = "CallCarMapFragment"

        const val BOOKING_TIME = "booking_time"

        const val DEFAULT_SHADOW_SIZE = 382
        const val CALL_CAR_CHOSE_SHADOW_SIZE = 261
        const val CALL_CAR_CHOSE_WITH_NEXT_STEP_SHADOW_SIZE = 153
        const val RIDE_CAR_SHADOW_SIZE = 396
        const val RIDE_SETTING_PADDING_BOTTOM = 300.0.toFloat()
        private const val EXTRA_BOTTOM_SPACING_DP = 8
        private const val SUGGESTED_LOCATION_ANIMATION_PAUSE_DURATION = 500L
        private const val SUGGESTED_PICKUP_MAP_PADDING_RATIO = 0.2f
        const val ARG_CALL_CAR_TYPE = "ARG_CALL_CAR_TYPE"

        @JvmStatic
        fun newInstance(): CallCarMapFragment = CallCarMapFragment()

    }

    private val extraBottomSpacing = EXTRA_BOTTOM_SPACING_DP

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
     * request just the two location permissions.
     */
    private val initPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    // Receives the vehicle list broadcast and hands the VehicleObj entries to the presenter
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts with any other action are ignored.
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // From API 33 (TIRAMISU) the typed getSerializableExtra is used. Older releases
                // take the untyped call and a safe cast. Either path yields null when the extra is
                // missing or is not an ArrayList.
                val list: ArrayList<VehicleObj>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("VEHICLE_LIST", ArrayList::class.java)?.let { collection ->
                        ArrayList(collection.filterIsInstance<VehicleObj>())
                    }
                } else {
                    (intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>)?.let { collection ->
                        ArrayList(collection.filterIsInstance<VehicleObj>())
                    }
                }
                // A null list skips the presenter. An empty list is still forwarded.
                list?.let { presenter.receiveIntent(list) }
            }
        }
    }

    /**
     * Open so a subclass can supply a different component.
     */
    open val component: CallCarMapComponent by lazy {
        // Built lazily on first read, so it must be read while the fragment is attached. With no
        // activity, or an application that is not WeltaVanApplication, the non-null cast throws.
        DaggerCallCarMapComponent.builder().appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this).build()
    }

    override fun setMapPadding(
        paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, completeCallBack: () -> Unit,
    ) {
        setMapPadding_2(paddingLeft, paddingTop, paddingRight, paddingBottom, completeCallBack)
    }

}
