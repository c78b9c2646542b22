package dbx.weltavan.v9.car

import android.app.Activity
import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import dbx.weltavan.databinding.FragmentCallcarmapBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.checkPermission
import dbx.weltavan.v9.base.common.extension.locationPermissionsState
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.extensions.setAfterChooseAddressData
import dbx.weltavan.v9.car.extensions.setCheckPickupAfterChooseAddressData
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.payment.views.setButtonShadowStyle
import dbx.weltavan.v9.payment.views.setMapBtnPadding

// This file shows part of the class CallCarMapFragment. It covers map camera
// movement, marker placement, location and GPS checks, and the ride page toggle.
// Members declared in other parts that this part uses:
//   var binding: FragmentCallcarmapBinding
//   val commonBean: CommonBean
//   val presenter: CallCarMapPresenter
//   val component: CallCarMapComponent
//   private fun setLocateButtonContent()
//   fun checkGPSService(): Boolean
//   private fun sendMapRecenterClickedMixpanel()
//   private fun checkLocationToast()
//   fun setLocationPinImage()
//   fun moveMapCamera(addressLatLng: LatLng)
//   fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float)
//   fun moveMapCamera(cameraUpdate: CameraUpdate)
//   fun visibleLocationPin(visible: Boolean)
//   fun setMapLocationEnabled(isEnabled: Boolean)
//   fun setMyLocationVisibility(isVisible: Boolean)
//   fun setMapCameraMoveEnabled(isEnabled: Boolean)
//   fun clearPolygon()
//   fun clearMapMarker()
//   private fun setRideSettingsView()
//   fun setImageBackVisible(visible: Int)
//   private fun setSwitchRideBtnBackground(pageType: Int)
//   fun checkPageOn(): Int
//   private fun switchRidePage(view: View)
//   fun setGradientShadowSize(dip: Int)
//   fun setGradientShadowVisible(isShow: Boolean)
//   private fun getTaiwanLatLngBounds(pageType: PageType): LatLngBounds
//   enum class PageType
class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    private var resolutionForResult: ActivityResultLauncher<IntentSenderRequest>? = null
    private var locationButtonClick: (() -> Unit)? = null

    private var isSelectBoarding = true
    private var isSetFragmentToClearMap = false
    private var isClickLocationButton: Boolean = false
    private var isMapCreated = false

    private var isHomeButtonVisible: Boolean = true

    private var bottomPadding: Int = 0

    private val currentMarkerList = mutableListOf<Marker>()

    private val initPermission: Array<String>

    private val receiver: BroadcastReceiver

    private var toast = WeltaVanV9Toast()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because it must be registered before the fragment
        // is started. Only RESULT_OK turns the location layer on.
        resolutionForResult = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                setMapLocationEnabled(true)
            }
        }
    }

    override fun setMapLocationTranslationY(height: Float) {
        // The translation is posted so it applies after layout. The negative value moves the
        // button up by height.
        binding.imageBottomRight.post {
            binding.imageBottomRight.translationY = -height
        }
    }

    override fun modifyMapPadding(
        bottomPadding: Int,
        completeCallBack: (() -> Unit)?
    ) {
        this.bottomPadding = bottomPadding

        setMapPadding(0, 0, 0, bottomPadding) {
            // This keeps the pin centred in the area above the padding. For example, a padding of
            // 300 gives -150, and 301 gives -150 because integer division truncates.
            binding.myMapView.imageLocationPin.translationY = (-bottomPadding / 2).toFloat()
            completeCallBack?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // With no context, registration and the checks are skipped. onPause still unregisters.
        if (context == null) {
            return
        }
        // This pairs with the unregister in onPause, so broadcasts are received only while
        // resumed.
        LocalEventBroadcast.onResumeRegister(context, receiver, "QUERY_VEHICLE_LIST")
        checkLocationToast()
        checkMapGPSLocation()
    }

    private fun checkMapGPSLocation() {
        context?.let {
            if (LocationManagerHelper.isLocationEnabled(it)) {
                setMapLocationEnabled(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LocalEventBroadcast.onDestroyUnRegister(context, receiver)
        cancelToast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallcarmapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        logGAScreenView("screen_order_car_init", javaClass.simpleName)
        setGAResumeScreenViewInMainTab("screen_order_car", javaClass.simpleName)
        setUpFragmentResultListener(FragmentConstants.CallCarMap.REQUEST_KEY)
        component.inject(this)
        presenter.bindView(commonBean, this)
        // MapView needs its lifecycle calls forwarded by hand. Here they are called right after
        // inflation.
        binding.myMapView.mapview.onCreate(savedInstanceState)
        binding.myMapView.mapview.onResume()
        // These seed the fallback used when no best location exists.
        // setInitLocationWithMapCreatedFlow reads them next.
        commonBean.mapConfig.lastKnowLatitude = MapConstants.MAP_INIT_LAT_LNG.latitude
        commonBean.mapConfig.lastKnowLongitude = MapConstants.MAP_INIT_LAT_LNG.longitude

        setInitLocationWithMapCreatedFlow()

        val permissions = initPermission.copyOf()

        locationPermissionsState(*permissions)

        // Register the permissions callback, which handles the user's response to the
        // system permissions dialog.
        checkPermission = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            InitViewRequestMultiplePermissions(this, this, this, this, view)
        )
        // 嘗試詢問 Android 要?? 定位權限
        checkPermission?.launch(permissions)
        setRideSettingsView()
        initButtonShadow()

        /** 設定叫車服務種類 **/
        presenter.checkToRide(
            onlyChecking = true,
            bundle = arguments
        )
        setRideIconClickListener()
        // 設定預設畫面
        setCallCarMapDefault()

        presenter.checkToHomeServiceFlow(arguments)

        // Missing arguments or a missing key leave the home button visible. It is hidden only when
        // IS_FROM_MULTI_TASK is true.
        isHomeButtonVisible = !(arguments?.getBoolean("IS_FROM_MULTI_TASK") ?: false)

        setMapBtnPadding()
    }

    private fun setMapBtnPadding() {
        binding.myMapView.imageBack.setMapBtnPadding()
        binding.myMapView.imageBtnSwitchRide.setMapBtnPadding()
    }

    private fun setInitLocationWithMapCreatedFlow() {
        val bestLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)

        var defaultLatLng = LatLng(
            commonBean.mapConfig.lastKnowLatitude,
            commonBean.mapConfig.lastKnowLongitude
        )
        // The zoom and defaultLatLng are used only when a best location exists. Otherwise the
        // camera fits the Taiwan bounds instead.
        var zoomLevel = 6.0f

        bestLocation?.let {
            defaultLatLng = LatLng(it.latitude, it.longitude)
            zoomLevel = 18f

            commonBean.mapConfig.lastKnowLatitude = it.latitude
            commonBean.mapConfig.lastKnowLongitude = it.longitude
        }
        // 加上 map created flag , 以避免反覆觸發 map create 造成的 init location
        if (isMapCreated) return
        binding.myMapView.mapview.getMapAsync { mMap ->
            // 拿到 bestLocation 進行定位
            if (bestLocation != null) {
                mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        defaultLatLng,
                        zoomLevel
                    )
                )
            } else {
                // 沒有 best location 就只先把 bounds 定在台灣本島位置上
                mMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        getTaiwanLatLngBounds(PageType.fromValue(checkPageOn())),
                        0 // bound 離四邊經緯度最近的 device pixels (這裡沒有要留)
                    )
                )
            }

            presenter.onMapCreated(mMap)

            // 加上 map created flag , 以避免反覆觸發 map create 造成的 init location
            isMapCreated = true
        }
    }

    fun setCheckPickupMapCamera() {
        moveMapCamera(
            MapConstants.MAP_INIT_LAT_LNG,
            7.55f
        )
    }

    /** 設定預設畫面(選上車地點) **/
    override fun setCallCarMapDefault() {
        /** 選定的是上車點 **/
        isSelectBoarding = true
        //設定地圖指標
        setLocationPinImage()
        /** 隱藏中心位置圖標**/
        visibleLocationPin(false)
        // 無?? DrawPolygon 隱藏中心位置圖標
        setGradientShadowVisible(false)
        setMyLocationVisibility(false)
        context?.let {
            // Reserves 300 dp at the bottom of the map, converted to pixels for this device.
            setMapPadding(0, 0, 0, ScreenUtil().convertDpToPixel(300f, it).toInt())
        }
        binding.myMapView.imageLocationPin.bringToFront()

        clearMapMarker()
    }

    /**
     * 選取地址點完後的地圖設定
     */
    override fun setAfterChooseAddress() {

        when (checkPageOn()) {
            PageType.CHECK_PICKUP.value -> {
                setCheckPickupAfterChooseAddressData()
            }
            PageType.CHOOSE_LOCATION.value -> {
                setAfterChooseAddressData()
            }
        }
    }

    private fun initButtonShadow() {
        binding.myMapView.imageBtnSwitchRide.setButtonShadowStyle()
        binding.myMapView.imageBack.setButtonShadowStyle()
    }

    override fun onStop() {
        super.onStop()
        toast.cancelToast()
    }

    override fun setRideSettingDefaultPayment(paymentOptionMap: Map<Int, List<PayOptInfoObj>?>) {
        binding.viewRideSettings.handleDefaultPayment(paymentOptionMap)
    }

    /**
     * 顯示錯誤 Fragment UI
     */
    override fun showErrorMsgUI(errorMsg: String) {
        // Errors that arrive while not resumed are dropped, not queued.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            showToast(errorMsg)
        }
    }

    /**
     * 顯示進度
     */
    override fun setProgressDialog(isShowDialog: Boolean) {
        setLoadingDialog(isShowDialog)
    }

    override fun showToast(content: String) {
        val curContext = context ?: return
        // The previous toast is cancelled first so only one shows at a time.
        toast.cancelToast()
        toast.showToast(curContext, content)
    }

    override fun cancelToast() {
        toast.cancelToast()
    }

    override fun setFragmentBackToDefault() {
        binding.myMapView.imageLocationPin.bringToFront()
        visibleLocationPin(true)
        setGradientShadowVisible(true)
        // The shadow returns to 382 dip, the home-page size.
        setGradientShadowSize(382)
        isSelectBoarding = true

        setLocationPinImage()
        clearMapMarker()

        setRideIconClickListener()
        setMapLocationEnabled(true)
        presenter.setMapListenerMode(MapListenerType.MAP_WITH_BOTTOM_SHEET)

        setMyLocationVisibility(true)

        presenter.startQueryJob()
        setSwitchRideBtnBackground(PageType.HOME.value)
        setMapCameraMoveEnabled(true)
        clearPolygon()
    }

    override fun setRideIconClickListener() {
        switchRidePage(binding.myMapView.imageBtnSwitchRideButton)
    }

    override fun setFragmentToClearMap() {
        // The flag is set before the back click is performed, so it is already true while that
        // click runs.
        isSetFragmentToClearMap = true
        binding.myMapView.imageBackButton.performClick()

        visibleLocationPin(false)
        setGradientShadowVisible(false)
        isSelectBoarding = false

        setImageBackVisible(View.GONE)
        setMyLocationVisibility(false)
        clearMapMarker()
        setMapPadding()
        // In this mode the map stops fetching GPS until another mode is set.
        presenter.setMapListenerMode(MapListenerType.MAP_DO_NOT_FETCH_GPS)
    }

    /**
     * 隱藏地圖內建的定位按鈕，改由自訂按鈕觸發它的點擊
     */
    override fun setMapLocateButton() {
        // The ids 1 and 2 are looked up inside the MapView's own views. If either lookup finds
        // nothing, the built-in button stays as it is and no custom click action is set.
        val parent: ViewParent? = binding.myMapView.mapview.findViewById<View>(1)?.parent
        val locationButton = (parent as? View)?.findViewById<View>(2) as? ImageView
        if (locationButton != null) {
            checkGPSService()
            locationButton.visibility = View.GONE
            locationButtonClick = {
                if (binding.imageBottomRight.alpha >= 1.0f) {
                    // The built-in locate click runs only when the GPS service is on. The
                    // analytics event, hiding my-location and the click flag still run when it is
                    // off.
                    if (checkGPSService()) {
                        locationButton.callOnClick()
                    }
                    sendMapRecenterClickedMixpanel()
                    setMyLocationVisibility(false)
                    isClickLocationButton = true
                }
            }
            setLocateButtonContent()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CallCarMapFragment()

        /**
         * 為每個地點加上 marker，並將鏡頭移到包含所有 marker 的範圍
         */
        private fun addQuoteMarkerForDesignate(
            fragment: CallCarMapFragment,
            list: List<EditAddedViewModel>,
            mMap: GoogleMap
        ) {

            // The map and the marker list are emptied first so markers from an earlier call never
            // remain.
            mMap.clear()
            var maxMarkerViewHeight = 0
            val builder = LatLngBounds.Builder()
            fragment.currentMarkerList.clear()
            list.forEachIndexed { index, model ->
                val info = model.locationInfo ?: return@forEachIndexed
                val others = AddressResolutionUtil.addressResolution(info.address).others
                // Markers are added only when the context is an Activity.
                if (fragment.context != null && fragment.context is Activity) {
                    MainMapManager.addMarker(
                        mainContext = fragment.context as Activity,
                        mMap = mMap,
                        markerConfig = MarkerManager.MarkerConfig(
                            markerLatLng = LatLng(info.lat!!, info.lng!!),
                            resourceType = MarkerManager.getResourceType(info),
                            desText = model.textRidingStats,
                            title = others ?: info.address ?: ""
                        ),
                        sizeSpec = { _, height ->
                            // 這裡要將多個 marker 的高度加在一起, 才能算出正確的值
                            if (list.size == 2) {
                                // Height is added only when there are exactly two entries, at half
                                // of each marker's height. For example, heights 120 and 80 give
                                // 100. For any other count it stays 0.
                                maxMarkerViewHeight += (height / 2)
                            }
                        }
                    ) { marker ->
                        marker?.let {
                            fragment.currentMarkerList.add(it)
                        }
                        // 2) 在 onMarkerCreate 時收集 marker 的經緯度資訊
                        marker?.tag = index
                        marker?.position?.let {
                            builder.include(it)
                        }
                    }
                }
            }

            try {
                // This throws IllegalStateException when no position was included, such as when
                // every entry lacks locationInfo or the context is not an Activity. The catch then
                // leaves the map cleared with no camera change.
                val bounds = builder.build()

                // 調整整體可視範圍的 vertical 大小
                val realSize = (fragment.resources.displayMetrics.widthPixels - maxMarkerViewHeight)

                // bound 離四邊經緯度最近的 device pixels
                val padding = realSize * 0.15

                val animateCamera = CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    padding.toInt()
                )
                // All markers on one point give zero-size bounds, so the camera first jumps to
                // that point at zoom 18. The bounds animation below still runs afterwards.
                if (bounds.northeast == bounds.southwest) {
                    val center = bounds.center
                    fragment.moveMapCamera(center, 18f)
                }
                mMap.animateCamera(animateCamera)
            } catch (e: Exception) {
            }

            // Returning true consumes every marker click, so the map does not run its default
            // centering or info window.
            mMap.setOnMarkerClickListener {
                return@setOnMarkerClickListener true
            }
        }
    }
}
