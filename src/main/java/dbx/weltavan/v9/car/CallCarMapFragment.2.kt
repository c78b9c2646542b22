package dbx.weltavan.v9.car

import android.os.Build
import android.os.Bundle
import androidx.core.util.Preconditions
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.extensions.setMoreServiceClickable
import dbx.weltavan.v9.car.manager.CallCarTypeInferrer
import dbx.weltavan.v9.car.model.CallCarAction

class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {

    private var bottomPadding: Int = 0
    private var isSelectBoarding: Boolean = true
    private var positionType: String = ""
    private var isJumpStartZoomInitialized: Boolean = false
    private var isUserResetZoomLevel: Boolean = false

    private var locationButtonClick: (() -> Unit)? = null

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        super.onFragmentResult(requestKey, result)
        // Any other request key throws IllegalStateException, so this fragment must only be
        // registered for the CallCarMap request key.
        Preconditions.checkState(FragmentConstants.CallCarMap.REQUEST_KEY == requestKey)

        // The first three branches exclude each other, and the redispatch recovery bundle wins
        // over the others. Only the final branch handles several keys from the same result.
        val recoveryBundle = result.getBundle("key-redispatch-recovery")
        if (recoveryBundle != null) {
            // From API 33 the typed getSerializable is used. Older versions cast with as?, so a
            // value of the wrong type becomes null instead of throwing.
            val vehicleObj: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                recoveryBundle.getSerializable("key-redispatch-vehicle", VehicleObj::class.java)
            } else {
                recoveryBundle.getSerializable("key-redispatch-vehicle") as? VehicleObj
            }

            val orderObj: OrderCompObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                recoveryBundle.getSerializable("key-redispatch-order", OrderCompObj::class.java)
            } else {
                recoveryBundle.getSerializable("key-redispatch-order") as? OrderCompObj
            }

            // If either object is missing or of the wrong type, nothing else in this result is
            // handled, because the remaining keys sit in the other branches.
            if (vehicleObj != null && orderObj != null) {
                // A vehicle still searching is dispatched again from the last order. In any other
                // state it goes straight to the ride page.
                if (vehicleObj.traState == TraStateType.SEARCHING_CAR.value) {
                    val type = CallCarTypeInferrer.inferFromLastOrder(orderObj)

                    presenter.callCar(type, orderObj, action = CallCarAction.CALLCAR_RECOVER_REENTRY, vehicleObj = vehicleObj)
                } else {
                    presenter.successGoToRidePage(arrayListOf(vehicleObj))
                }
                return
            }
        } else if (result.containsKey(FragmentConstants.CallCarMap.KEY_TO_SUPPERAPP_RIDE_CAR)) {
            // The map fragment is popped before the bundle is read, so this also happens when
            // CAR_DATA is missing.
            presenter.popBackMapFragment()
            result.getBundle(FragmentConstants.CallCarMap.KEY_TO_SUPPERAPP_RIDE_CAR)?.let { bundle ->
                val vehicleObj: VehicleObj? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CAR_DATA", VehicleObj::class.java)
                } else {
                    bundle.getSerializable("CAR_DATA") as? VehicleObj
                }

                vehicleObj?.let {
                    hideRideSettingView()
                    setFragmentToClearMap()
                    setMoreServiceClickable()

                    CrashlyticsUtil.setCustomKey("39219", "onActivityResult for ACTIVITY_START_RIDE_CAR in MainPageActivity")

                    startRideCarPageFromCallCarSuccess(it)
                    return
                }
            }
        } else if (result.containsKey(FragmentConstants.CallCarMap.KEY_TO_CALL_CAR)) {
            presenter.popBackMapFragment()
            val bundle = result.getBundle(FragmentConstants.CallCarMap.KEY_TO_CALL_CAR)
            val type: CallCarType? = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("CALL_CAR_TYPE", CallCarType::class.java)
                } else {
                    it.getSerializable("CALL_CAR_TYPE") as? CallCarType
                }
            }
            val orderObj: OrderCompObj? = bundle?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("CALL_CAR_OBJECT", OrderCompObj::class.java)
                } else {
                    it.getSerializable("CALL_CAR_OBJECT") as? OrderCompObj
                }
            }

            if (orderObj != null) {
                // The type may be null here. Only a missing order stops the call.
                presenter.callCar(type, orderObj, null, null, CallCarAction.AGAIN_ENTRY, null)
                return
            }
        } else {
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_POSITION)) {
                LogTool.d("KEY_POSITION")

                val position = result.getInt(FragmentConstants.CallCarMap.KEY_POSITION)
                // Only 0 and 1 have labels. Any other value gives an empty label.
                positionType = when (position) {
                    0 -> "上車點"
                    1 -> "下車點"
                    else -> ""
                }

                // Every value except 0 counts as choosing the drop-off point.
                isSelectBoarding = position.let {
                    when (it) {
                        0 -> true
                        1 -> false
                        else -> false
                    }
                }
                setLocationPinImage()
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MAP_MOVE_MODE)) {
                val mapMoveMode = result.getInt(FragmentConstants.CallCarMap.KEY_MAP_MOVE_MODE)
                presenter.setMapListenerMode(MapListenerType.valueOf(mapMoveMode))
            }

            // A missing list or a value that is not an ArrayList makes the whole method return
            // here, so padding, camera and marker keys later in the same result are ignored.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA)) {
                // Only the EditAddedViewModel items of the stored list are kept
                val editRecyclerModelList: ArrayList<EditAddedViewModel> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_USER_CALL_CAR_DATA) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) } ?: return

                val onlyAddQuoteMarker: Boolean = result.getBoolean(FragmentConstants.CallCarMap.KEY_ONLY_ADD_QUOTE_MARKER, false)
                val isJapanCallCar: Boolean = result.getBoolean(FragmentConstants.CallCarMap.KEY_IS_JAPAN_CALL_CAR, false)

                if (editRecyclerModelList.isNotEmpty()) {
                    LogTool.d(Gson().toJson(editRecyclerModelList))

                    if (editRecyclerModelList.isNotEmpty()) {
                        // The first stop is the pickup and the last is the drop-off. Middle stops
                        // never reach from or to. With three stops, from is item 0 and to is item
                        // 2. With one stop, to is cleared.
                        commonBean.orderCompObj.from = editRecyclerModelList[0].locationInfo

                        if (editRecyclerModelList.size > 1) {
                            val lastIndex = editRecyclerModelList.size - 1
                            commonBean.orderCompObj.to = editRecyclerModelList[lastIndex].locationInfo
                        } else {
                            commonBean.orderCompObj.to = null
                        }
                    }

                    // The Japan path returns, so padding, camera and marker keys later in this
                    // result are skipped for it.
                    if (isJapanCallCar) {
                        val mapTopPadding = result.getInt(FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_TOP_PADDING)
                        val mapBottomPadding = result.getInt(FragmentConstants.CallCarMap.KEY_JAPAN_CALL_CAR_MAP_BOTTOM_PADDING)
                        goToJapanCallCarData(mapTopPadding, mapBottomPadding) {
                            addJapanCallCarMarkers(editRecyclerModelList)
                        }
                        return
                    } else if (isDesignatedDrive()) {
                        setMapPadding(bottom = ScreenUtil().convertDpToPixel(469.toFloat(), requireContext()).toInt()) {
                            addQuoteMarkerForDesignate(editRecyclerModelList)
                        }
                    } else {
                        goToRideSettingView(
                            true,
                            completeCallBack = {
                                addQuoteMarker(editRecyclerModelList)
                            },
                            isOnlyAddQuoteMarker = onlyAddQuoteMarker
                        )
                    }
                }
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MODIFY_MAP_PADDING)) {
                // The last received padding is kept in the field as well as applied.
                bottomPadding = result.getInt(FragmentConstants.CallCarMap.KEY_MODIFY_MAP_PADDING)
                modifyMapPadding(bottomPadding)
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION)) {
                val gisGeocodeObj: GISGeocodeObj? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getSerializable(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION, GISGeocodeObj::class.java)
                    } else {
                        result.getSerializable(FragmentConstants.CallCarMap.KEY_MOVE_MAP_POSITION) as? GISGeocodeObj
                    }

                val newLat = gisGeocodeObj?.lat
                val newLng = gisGeocodeObj?.lng

                if (gisGeocodeObj != null && newLat != null && newLng != null) {
                    LogTool.e(Gson().toJson(gisGeocodeObj))

                    commonBean.mapConfig.currentLocationInfo = gisGeocodeObj

                    // Jump start zooms in close the first time the map is moved
                    if (commonBean.currentCallCarType == CallCarType.JUMP_START.value && !isJumpStartZoomInitialized) {
                        commonBean.mapConfig.currentZoomLevel = 18f
                        isJumpStartZoomInitialized = true
                    }

                    var newZoom = commonBean.mapConfig.currentZoomLevel
                    // A zoom below 15 is raised to 18 unless the user has reset the zoom. For
                    // example, 12 becomes 18, while 16 stays 16.
                    if (newZoom < 15f && !isUserResetZoomLevel) {
                        newZoom = 18f
                    }

                    val latlng = LatLng(newLat, newLng)
                    // The recenter zoom is saved with the same target and zoom that the camera
                    // then moves to.
                    savePickupConfirmRecenterZoom(latlng, newZoom)
                    moveMapCamera(latlng, newZoom)
                    setLocationPinImage()
                }
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_LOCATION_BUTTON)) {
                setMapLocationTranslationY(result.getFloat(FragmentConstants.CallCarMap.KEY_MOVE_MAP_LOCATION_BUTTON))
            }

            // The key must be present and true. A false value does not trigger the location button
            // action.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_MOVE_MAP_BY_LOCATION_BUTTON) && result.getBoolean(FragmentConstants.CallCarMap.KEY_MOVE_MAP_BY_LOCATION_BUTTON)) {
                locationButtonClick?.invoke()
            }

            if (result.containsKey("KEY_DESIGNATED_LOCATION_BTN_CLICK")) {
                val mapMoveType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.getSerializable("KEY_DESIGNATED_LOCATION_BTN_CLICK", MapUtil.MapMoveType::class.java)
                    } else {
                        result.getSerializable("KEY_DESIGNATED_LOCATION_BTN_CLICK") as? MapUtil.MapMoveType
                    }

                // Only the two pickup move types animate to the markers. Any other value,
                // including a missing one, falls back to the location button action.
                if (mapMoveType == MapUtil.MapMoveType.PICKUP_AND_DROP_OFF_POSITION || mapMoveType == MapUtil.MapMoveType.PICKUP_POSITION) {
                    animateCameraToShowMarker()
                } else {
                    locationButtonClick?.invoke()
                }
            }

            if (result.containsKey(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS)) {
                // As with the call car data, a missing or wrong-typed list returns from the method
                // here.
                val editRecyclerModelList: ArrayList<EditAddedViewModel> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_BACK_TO_RIDE_SETTING_UPDATE_MARKERS) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) } ?: return

                if (editRecyclerModelList.isNotEmpty()) {
                    commonBean.orderCompObj.from = editRecyclerModelList[0].locationInfo

                    if (editRecyclerModelList.size > 1) {
                        val lastIndex = editRecyclerModelList.size - 1
                        commonBean.orderCompObj.to = editRecyclerModelList[lastIndex].locationInfo
                    } else {
                        commonBean.orderCompObj.to = null
                    }
                }
                // Markers are refreshed even when the list is empty, and from and to are then left
                // as they were.
                addQuoteMarker(editRecyclerModelList)
            }

            // Unlike the two lists above, a missing list here only skips this step and does not
            // return.
            if (result.containsKey(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS)) {
                val editRecyclerModelList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS, ArrayList::class.java)
                } else {
                    result.getSerializable(FragmentConstants.CallCarMap.KEY_FROM_RIDE_SETTING_UPDATE_MARKERS) as? ArrayList<*>
                })?.filterIsInstance<EditAddedViewModel>()?.let { ArrayList(it) }

                editRecyclerModelList?.let {
                    if (it.isNotEmpty()) {
                        commonBean.orderCompObj.from = it[0].locationInfo

                        if (it.size > 1) {
                            val lastIndex = it.size - 1
                            commonBean.orderCompObj.to = it[lastIndex].locationInfo
                        } else {
                            commonBean.orderCompObj.to = null
                        }
                    }

                    addQuoteMarkerForRideSettingFragment(it)
                }
            }
        }
    }

    /**
     * Adds the designated-drive quote markers once the map is ready.
     */
    private fun addQuoteMarkerForDesignate(editRecyclerModelList: List<EditAddedViewModel>) {
        // The callback runs only after the GoogleMap is available, so marker work is deferred
        // until then.
        binding.myMapView.mapview.getMapAsync {
            addQuoteMarkerForDesignateLambda0(editRecyclerModelList, it)
        }
    }

}
