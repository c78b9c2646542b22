/*
 * Drives a screen that tracks several ride orders at once, showing each on a card and drawing the
 * selected one on a map. bindView and each later receiveIntent take the vehicle list, count the
 * active trips, play arrival and dispatch-success cues, and choose a current vehicle. For that
 * vehicle the presenter draws a pickup or drop-off pin, the driver's trace polyline and the car
 * marker. Drawing goes through a CarMarkerMoveManager built in bindView, which calls back into
 * addVehicleMarker, updateTopItemMarker and addPolylineOptions, while trace data comes from
 * resetDriverCarPath and parseDriverPosition. State kept across calls (current vehicle and state,
 * last traced car, started and completed job ids) makes cues and rating checks fire once per job.
 * Completed trips chain a rating query into a payment or trip-detail page.
 */
package dbx.weltavan.v9.ride_multitask

import android.content.Context
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson

import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.util.DateUtil
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.manager.CarMarkerMoveManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.ride.model.CarLatLngCacheModel
import dbx.weltavan.v9.superappride.manager.RequestRideAgainManager

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import rx.subjects.AsyncSubject

/**
 * Presenter for the multitask ride screen. bindView must run before the other methods, because
 * view, context and commonBean stay null until it runs, and several calls dereference context or
 * commonBean with !!. unbindView releases the sound pools and clears the caches.
 */
class RideMultitaskPresenter(
    private val router: RideMultitaskRouter,
    private val interactor: RideMultitaskInteractor,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
    private val vibratorUtil: VibratorUtil,
    private val soundPoolUtil: SoundPoolUtil,
    private val chatWaitTripPresenter: ChatWaitTripPresenter,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil
) : RideMultitaskContract.Presenter
{
    // Every UI call goes through view?., so calls that arrive after unbindView sets this to null
    // do nothing.
    internal var view: RideMultitaskContract.View? = null
    // Set by casting the bound view, so the view must be a Fragment. The context comes from it and
    // is null while the fragment is detached.
    private var fragment: Fragment? = null
    private var context: Context? = null
    // Supplies the account, access tokens, signatures and homepage type that every request and the
    // designated-driver checks read.
    private var commonBean: CommonBean? = null
    internal var carMarkerMoveManager: CarMarkerMoveManager? = null

    // The vehicle whose pins, path and camera bounds are shown. It is replaced by
    // refreshVehicleList and showSelectedVehicleLocation.
    private var currentVehicle: VehicleObj? = null
    // traState of the vehicle when the map was last drawn. A different state on the next refresh
    // triggers a full redraw instead of an incremental one.
    private var currentJobState: Int? = null
    // carNo of the latest trace request. parseDriverPosition drops responses for any other car, so
    // a late reply after switching vehicles is ignored.
    private var currentRequestCarNo: String? = null
    // Pickup and drop-off pins. Null means not drawn yet, so refreshPathMarkers adds each pin at
    // most once until clearMap resets them.
    private var currentMarkerForInit: Marker? = null
    private var currentMarkerForDestination: Marker? = null

    // Guard that lets only one vehicle-marker add run at a time. It is set only when a view exists
    // and is cleared inside the view's marker callback.
    internal var isDrawingMarker = false

    private val requestRideAgainManager = RequestRideAgainManager()
    // Number of searching, waiting or in-progress trips counted in the latest receiveIntent. Zero
    // closes the screen.
    private var tripCount = 0

    // Sent as the trace request's start time only when it is not empty.
    private val traceLastTime = ""
    // Job ids already seen in progress. A job rings the success cue only on its first appearance
    // here. bindView seeds the list so trips already running at bind time stay silent.
    private val tripStartedList = mutableListOf<String>()
    // Job ids whose completion was already handled, so the rating check runs once per job.
    private val tripCompletedList = mutableListOf<String>()

    // Driver details keyed by carNo, filled from the vehicle object or from getDriverInfo, and
    // cleared in unbindView.
    private val driverInfoMap = ConcurrentHashMap<String, DriverInfoObj>()
    // Highest number of arrived (pushCust) vehicles already announced. Example: one arrived
    // vehicle plays once and sets this to 1. A later list with the same one stays silent. A list
    // with two arrived vehicles plays once more, on the second.
    private var vehicleArriveHintSoundCount = 0
    // Decides whether the camera bounds changed. getMarkerBound moves the camera only when
    // setCarLatLngBoundBuilder returns true.
    private val carLatLngCacheModel = CarLatLngCacheModel()

    // Order matters: the view and context are stored first, then the marker manager is built, then
    // the started-trip list is seeded before receiveIntent sees the list, and the camera is fitted
    // last because it needs currentVehicle.
    override fun bindView(commonBean: CommonBean, view: RideMultitaskContract.View, vehicleObjList: ArrayList<VehicleObj>?)
    {
        this.view = view
        this.commonBean = commonBean
        this.fragment = view as Fragment
        this.context = fragment?.context
        // Asks the view to start its periodic vehicle query, which feeds later receiveIntent
        // calls.
        view.startCallCarMapQueryJob()

        // The callbacks are, in order: add a vehicle marker, replace the top-item marker, draw
        // polyline points, and a no-op.
        carMarkerMoveManager = CarMarkerMoveManager(
            context,
            { latLng, vehicleObj -> addVehicleMarker(latLng, vehicleObj) },
            { latLng, vehicleObj -> updateTopItemMarker(latLng, vehicleObj ) },
            { data ->
                val isWaitingCar = currentVehicle?.traState == TraStateType.WAITING_CAR.value
                // No route line is drawn while a super-app designated-driver order is still
                // waiting for the car. currentVehicle is read when the callback fires, not at bind
                // time.
                if(!(isWaitingCar && isSuperAppDesignatedDriver())) {
                    addPolylineOptions(data)
                }
            },
            { }
        )

        // Must run before receiveIntent so trips already in progress do not replay the success
        // cue.
        checkIsTripStart(vehicleObjList)

        receiveIntent(vehicleObjList)
        getMarkerBound()
    }

    override fun bindChatView(view: ChatWaitTripContract.View)
    {
        chatWaitTripPresenter.bindChatView(view)
    }

    // Only view is cleared here. fragment and context keep their references, and the marker
    // manager is unbound last.
    override fun unbindView()
    {
        view = null
        soundPoolUtil.release()
        systemSoundAndVibratePoolUtils.release()
        driverInfoMap.clear()
        carLatLngCacheModel.clear()
        chatWaitTripPresenter.unbindView()
        carMarkerMoveManager?.unBindView()
    }

    // Stops marker animation and clears the map and pin references, so the next refresh redraws
    // the pins from scratch.
    override fun onPause()
    {
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        clearMap()
    }

    override fun onResume(currentVehicleInfo: ArrayList<VehicleObj>?)
    {
        chatWaitTripPresenter.onMultipleTaskResume(currentVehicleInfo)
    }

    // Ties the timer helper to the fragment lifecycle when the view is a Fragment, and installs an
    // error listener that ignores errors.
    private fun bindDispatchQueryTimerHelper()
    {
        if (view is Fragment)
        {
            dispatchQueryTimerHelper.bindFragmentLifecycle(view as Fragment)
        }
        dispatchQueryTimerHelper.setOnErrorListener { _, _ -> }
    }

    private fun checkIsTripStart(vehicleObjList: ArrayList<VehicleObj>?)
    {
        vehicleObjList?.forEach { obj ->
            when (obj.traState)
            {
                TraStateType.TASK_IN_PROGRESS.value ->
                {
                    // jobId!! throws if an in-progress vehicle has no job id.
                    tripStartedList.add(obj.jobId!!)
                }
            }

        }
    }

    // Recounts the trips on every call. It closes the screen when the list is null or empty, or
    // when no trip is searching, waiting or in progress, and otherwise refreshes the cards.
    override fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?)
    {
        tripCount = 0

        if (vehicleObjList.isNullOrEmpty())
        {
            popBack()
            view?.setSwitchRideVisible(false)
            return
        }

        var arrivedCount = 0

        // Each arrived vehicle can raise the arrival cue; then switchQueryData counts the trip and
        // may ring or start a rating check.
        vehicleObjList.forEach { obj ->
            if (null != obj.pushCust) {
                arrivedCount++
                if (arrivedCount > vehicleArriveHintSoundCount) {
                    vehicleArriveHintSoundCount++
                    systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate( PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND, vibratorUtil)
                }
            }
            switchQueryData(obj)
        }

        // Example: a list holding only two completed jobs leaves tripCount at 0, so the screen
        // closes, although their rating checks have already been started above.
        if (tripCount == 0)
        {
            popBack()
            view?.setSwitchRideVisible(false)
            return
        }

        refreshVehicleList(vehicleObjList)
    }

    // Filters the list into card vehicles through RideUtil, chooses the current vehicle, redraws
    // the map fully or incrementally, and updates the title and cards.
    private fun refreshVehicleList(vehicleObjList: ArrayList<VehicleObj>)
    {
        val cardVehicles = RideUtil.getToRideTaskList(vehicleObjList)

        // No card-worthy vehicles left: close the screen and hide the ride switch.
        if (cardVehicles.isNullOrEmpty())
        {
            popBack()
            view?.setSwitchRideVisible(false)
            return
        }

        // 初次綁定UI
        if (currentVehicle == null)
        {
            currentVehicle = cardVehicles[0]
        }
        else
        {
            // A single card is always selected. With several cards, the fresh copy of the
            // previously selected jobId replaces it. If no card matches, the previous object stays
            // as it is.
            if (cardVehicles.size == 1)
            {
                currentVehicle = cardVehicles[0]
            }
            else
            {
                // 重設目前選單的Obj
                cardVehicles.forEach { obj -> if (obj.jobId == currentVehicle!!.jobId) currentVehicle = obj }
            }
        }
        currentVehicle?.let { vehicle ->
            // 若與前次的車況不同，就重新畫地圖
            if (vehicle.traState != currentJobState)
            {
                // The state changed, for example from waiting to in progress, so the map is
                // cleared and the pins and path are rebuilt for the new stage.
                refreshMarkersAndDriverPath(vehicle)
            }
            else
            {
                // Same state: only missing pins are added, and the trace is fetched again without
                // clearing the map.
                refreshPathMarkers(vehicle)
                resetDriverCarPath(vehicle)
            }
            setTaskResult(cardVehicles, vehicle)
            // Recorded after drawing so the next refresh compares against what is now on the map.
            currentJobState = vehicle.traState
        }

        view?.refreshVehicleList(cardVehicles)
    }

    /**
     * 依照傳入的 traState 進行判斷方式
     * SearchingCar -> 統計，不做其他動作
     * WaitingCar -> 統計，不做其他動作
     * TaskInProgress
     *      (1) 第一次使用，或有新的 jobId 則進行叫車成功鈴聲
     *      (2) 統計，不做其他動作
     * TaskCompleted
     *      (1) 僅處理新的 jobId
     *      (2) 依據 custGetIn 與 offTime 判斷是否需要檢查評價
     */
    private fun switchQueryData(vehicleObj: VehicleObj)
    {
        // Only searching, waiting and in-progress states add to tripCount. Completed trips are
        // handled but not counted.
        when (vehicleObj.traState)
        {
            TraStateType.SEARCHING_CAR.value,
            TraStateType.WAITING_CAR.value ->
            {
                tripCount++
            }

            TraStateType.TASK_IN_PROGRESS.value ->
            {
                tripCount++
                if (vehicleObj.jobId !in tripStartedList)
                {
                    tripStartedList.add(vehicleObj.jobId!!)
                    // 預約叫車、electricalConn 或隨護訂單不播放鈴聲
                    if (SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value == vehicleObj.svcType
                        || vehicleObj.specOrder?.get("ElectricalConn") == true
                        || vehicleObj.srvType == OrderSrvType.ASSIST.value)
                    {
                        // Booking, ElectricalConn and assist orders are still recorded as started,
                        // so they stay silent on later refreshes too.
                        return
                    }
                    else
                    {
                        // First sighting of an in-progress job: success vibration and sound.
                        setSoundAndVibrate(true)
                    }
                }
            }

            TraStateType.TASK_COMPLETED.value  ->
            {
                // Assist orders return before being added to tripCompletedList, so this check
                // repeats on each refresh without effect.
                if (vehicleObj.srvType == OrderSrvType.ASSIST.value) return

                if (vehicleObj.jobId !in tripCompletedList)
                {
                    tripCompletedList.add(vehicleObj.jobId!!)

                    // A null custGetIn counts as got in. The rating check runs unless
                    // TimeUtil.compareDateMoreThen24Hr returns true for offTime.
                    if (vehicleObj.custGetIn != false && !TimeUtil.compareDateMoreThen24Hr(vehicleObj.offTime))
                    {
                        checkRating(vehicleObj)
                    }
                }
            }
        }
    }

    // With one vehicle, the title is the manager's arrival-state text and stays unchanged if the
    // manager is null. With several, it shows the count from getTaskCountState.
    override fun setTaskResult(vehicleObjList: ArrayList<VehicleObj>, currentVehicleObj: VehicleObj)
    {
        if (vehicleObjList.size == 1)
        {
            val txt = carMarkerMoveManager?.getDriverArrivedState(vehicleObjList[0], false) ?: return
            view?.setToolbarTitle(txt)
        }
        else
        {
            val txt = getTaskCountState(vehicleObjList)
            view?.setToolbarTitle(txt)
        }
    }

    // Fits the camera to the current vehicle's pickup while waiting, or to its destination while
    // in progress. The cache model may add further points and decides whether anything changed.
    override fun getMarkerBound()
    {
        val builder = LatLngBounds.Builder()
        val currentQVehicle = currentVehicle ?: return

        val traState = currentQVehicle.traState
        val obj: GISGeocodeObj? = if (traState == TraStateType.WAITING_CAR.value)
        {
            currentQVehicle.gisFrom
        }
        else if (traState == TraStateType.TASK_IN_PROGRESS.value)
        {
            currentQVehicle.gisTo
        }
        else
        {
            null
        }

        if (obj != null)
        {
            // lat!! and lng!! throw if the geocode lacks coordinates.
            builder.include(LatLng(obj.lat!!, obj.lng!!))
        }

        val isUpdate = carLatLngCacheModel.setCarLatLngBoundBuilder(currentQVehicle, builder, obj != null)
        if (!isUpdate) return

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // this runs only after the cache model reported an update.
        val bounds = builder.build()
        val screenWidth = context!!.resources.displayMetrics.widthPixels
        val screenHeight = context!!.resources.displayMetrics.heightPixels
        // Padding is 15% of the screen width: on a 1080 px wide screen, 162 px.
        val partition = screenWidth * .15

        // The map height is reduced by 184 dp so the bounds fit above the bottom sheet.
        val diff = ScreenUtil().convertDpToPixel(184f, context!!)

        // This newLatLngBounds overload takes explicit width and height, so it does not depend on
        // the map view's layout size.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight - diff.toInt(), partition.toInt())
        view?.moveMapCamera(cameraUpdate)
        // A single point gives zero-size bounds, so the camera is also centred on it at a fixed
        // zoom.
        if (bounds.northeast == bounds.southwest)
        {
            view?.moveMapCamera(bounds.center, MapConstants.MAP_ZOOM_LEVEL_2)
        }
    }

    override fun cancelTrip(vehicleObj: VehicleObj)
    {
        // The reason chosen in the dialog goes to cancelJob. An empty reason leaves the request's
        // cause unset, and success runs a no-op.
        router.startCancelDialogFragment(vehicleObj) { reason ->
            cancelJob(reason, vehicleObj, { })
        }
    }

    override fun callToDriver(vehicleObj: VehicleObj, isEnableChatRoom: Boolean)
    {
        // With chat enabled, the chat page replaces the phone call entirely.
        if(isEnableChatRoom)
        {
            chatWaitTripPresenter.launchTextChatPage(vehicleObj)
            return
        }
        // ?: falls back to cellPhone2 only when cellPhone1 is null, so an empty cellPhone1 leads
        // to the failure dialog.
        val phoneNumber = vehicleObj.driverInfo?.cellPhone1 ?: vehicleObj.driverInfo?.cellPhone2
        if (!phoneNumber.isNullOrEmpty())
        {
            // A confirmation dialog names the driver, and the call is placed only after the user
            // confirms.
            fragment?.context?.getString(R.string.takeCar_btnTitle_contactDriver)?.let {
                router.startContactUsDialogFragment(it, "撥打給司機：${vehicleObj.driverInfo?.name}") {
                    view?.toMakeAPhoneCall(phoneNumber)
                }
            }
        }
        else
        {
            view?.showPhoneCallFailDialog(context!!.getString(R.string.wait_call), context!!.getString(R.string.call_phone_fail))
        }
    }

    override fun showSelectedVehicleLocation(vehicleObj: VehicleObj)
    {
        // Collapses the sheet so the map is visible for the newly selected vehicle.
        view?.setBottomSheetStatus(BottomSheetBehavior.STATE_COLLAPSED)
        currentVehicle = vehicleObj

        // The map is redrawn only when this car differs from the last traced one. Reselecting the
        // same car keeps the existing drawing.
        if (currentRequestCarNo != vehicleObj.carNo)
        {
            refreshMarkersAndDriverPath(vehicleObj)
        }

        // Stored so the next refreshVehicleList sees no state change and does not redraw the map
        // again.
        currentJobState = vehicleObj.traState

        getMarkerBound()
    }

    override fun toReportQuestion(vehicleObj: VehicleObj)
    {
        // The three handlers are: report not boarded, then request a ride again on success;
        // contact customer service; and cancel the trip.
        router.startReportQuestionDialogFragment(
                { reportPassengerGetIntoCar(false, vehicleObj, { requestRideAgain(vehicleObj) }, { }) },
                { toContactUs() }, // 如需要服務請來電，請此交客服客服專線
                { cancelTrip(vehicleObj) }
        ) // 我要取消這趟訂車
    }

    // Looks up driver details in three tiers: the carNo cache, the vehicle's own driverInfo (which
    // is then cached), then a getDriverInfo request behind a progress dialog. A vehicle without
    // carNo gets no license page.
    override fun resetDriverInfoLicense(vehicleObj: VehicleObj)
    {
        val key = vehicleObj.carNo

        if (key != null && driverInfoMap.containsKey(key))
        {
            val driver = driverInfoMap[key] ?: return
            router.startDriverLicense(driver, OrderSrvType.valueOf(vehicleObj.srvType))
        }
        else if (vehicleObj.driverInfo != null)
        {
            if (key == null)
                return
            val driver = vehicleObj.driverInfo
            driverInfoMap[key] = driver!!
            router.startDriverLicense(driver!!, OrderSrvType.valueOf(vehicleObj.srvType))
        }
        else
        {
            view?.setProgressDialog(true)
            if (key != null)
            {
                // On success the progress dialog is dismissed, and the license page opens only
                // when the response carries a driver. On network error only the dialog is
                // dismissed.
                interactor.getDriverInfo(key,
                        { data ->
                            view?.setProgressDialog(false)
                            val driver = data.driver

                            if (driver != null)
                            {
                                driverInfoMap[key] = driver
                                router.startDriverLicense(driver, OrderSrvType.valueOf(vehicleObj.srvType))
                            }
                        }, { view?.setProgressDialog(false) }) // 網路錯誤
            }
        }
    }

    private fun toContactUs()
    {
        fragment?.context?.getString(R.string.common_title_callService)?.let {
            // Confirmation dialog for calling customer service; the number is dialled after the
            // user confirms.
            router.startContactUsDialogFragment(it, "撥電話至客服專線") {
                view?.toMakeAPhoneCall("12345")
            }
        }
    }

    // Counts only waiting and in-progress vehicles. Example: one searching, one waiting and one
    // in-progress vehicle give a count of 2.
    private fun getTaskCountState(vehicleObjList: ArrayList<VehicleObj>): String
    {
        var countCar = 0

        vehicleObjList.forEach { obj ->
            val traState = obj.traState

            val isCallingCar = (traState == TraStateType.WAITING_CAR.value) || (traState == TraStateType.TASK_IN_PROGRESS.value)
            if (isCallingCar)
            {
                countCar++
            }
        }

        return "已找到 $countCar 台車"
    }

    // Full redraw: stop the marker movement, wipe the map and the pin references, then add the
    // pins again and request a fresh trace.
    private fun refreshMarkersAndDriverPath(vehicleObj: VehicleObj)
    {
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        clearMap()
        refreshPathMarkers(vehicleObj)
        resetDriverCarPath(vehicleObj)
    }

    // 每次換車時重置地圖
    private fun clearMap()
    {
        carMarkerMoveManager?.clearCarMarkerModel()
        currentMarkerForInit = null
        currentMarkerForDestination = null
        view?.clearMap()
    }

    /**
     * 依照傳入的 vehicleObj 添加上下車點
     * 此方法僅會添加相應的marker
     */
    private fun refreshPathMarkers(vehicleObj: VehicleObj)
    {
        // The pickup pin is drawn only in the waiting state and is labelled with the address's
        // others part, or an empty string.
        if (currentMarkerForInit == null)
        {
            val traState = vehicleObj.traState
            val gisFrom = vehicleObj.gisFrom
            if (traState == TraStateType.WAITING_CAR.value && gisFrom != null)
            {
                val lat = gisFrom.lat!!
                val lng = gisFrom.lng!!
                val aR = AddressResolutionUtil.addressResolution(gisFrom.address)
                val mAddress = aR.others ?: ""
                val markerConfig = MarkerManager.MarkerConfig(
                    latLng = LatLng(lat, lng),
                    resourceType = MarkerManager.MarkerIconType.PIN.value,
                    markerStyleType = MarkerManager.MarkerStyleType.BOARDING.value,
                    isShowInfoWindow = true,
                    subjectText = mAddress)

                // The pin reference is stored in the view's callback, not immediately.
                view?.addMarker(markerConfig) { marker ->
                    currentMarkerForInit = marker
                }
            }
        }
        if (currentMarkerForDestination == null)
        {
            val traState = vehicleObj.traState
            val gisFrom = vehicleObj.gisTo
            if (traState == TraStateType.TASK_IN_PROGRESS.value && gisFrom != null)
            {
                val lat = gisFrom.lat!!
                val lng = gisFrom.lng!!
                // Coordinates that are zero or negative are treated as absent. For example, (0, 0)
                // gets no destination pin.
                if (lat > 0 && lng > 0)
                {
                    val markerConfig = MarkerManager.MarkerConfig(
                        latLng = LatLng(lat, lng),
                        resourceType = MarkerManager.MarkerIconType.PIN.value,
                        markerStyleType = MarkerManager.MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value,
                        isShowInfoWindow = false)

                    view?.addMarker(markerConfig) { marker ->
                        currentMarkerForDestination = marker
                    }
                }
            }
        }
    }

    private fun updateTopItemMarker(latLng: LatLng, vehicleObj: VehicleObj)
    {
        // A view that is null leaves the flag false, so later calls are not blocked by a callback
        // that never comes.
        if (isDrawingMarker) return
        isDrawingMarker = view != null

        carMarkerMoveManager?.getVehicleMarkerConfig(latLng, vehicleObj)?.let { markerConfig ->
            view?.addTopItemMarker(markerConfig) { marker ->
                marker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                // The new marker becomes the manager's top item, and the guard is released only
                // once the view has actually added it.
                carMarkerMoveManager?.updateTopItem(marker)
                isDrawingMarker = false
            }
        }
    }

    private fun addVehicleMarker(latLng: LatLng, vehicleObj: VehicleObj)
    {
        if (isDrawingMarker) return
        isDrawingMarker = view != null

        carMarkerMoveManager?.getVehicleMarkerConfig(latLng, vehicleObj)?.let { markerConfig ->
            val isSuperApp = commonBean?.homepage == HomeServiceFragment.HomepageType.SUPER_APP.value
            val isDesignatedDriver = (vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value)
                          || (vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value)
            view?.addVehicleMarker(markerConfig) { marker, _ ->
                if (isSuperApp && isDesignatedDriver) marker?.setAnchor(.5f, .5f) else marker?.setAnchor(.5f, .78f)
                carMarkerMoveManager?.updateTopItem(marker)
                isDrawingMarker = false
            }
        }
    }

    // Requests the driver trace for one vehicle. currentRequestCarNo is set before sending, so
    // only the reply for the latest car is drawn.
    private fun resetDriverCarPath(vehicleObj: VehicleObj)
    {
        val request = JobTraceRequest()
        request.userId = commonBean?.account
        request.jobId = vehicleObj.jobId
        request.iveno = vehicleObj.carNo
        // serverAccessToken!! throws if commonBean or its token is missing.
        request.accessToken = commonBean?.serverAccessToken!!.accessToken
        request.signature = commonBean?.signature?.query
        currentRequestCarNo = vehicleObj.carNo

        // 非第一次拿路線時，帶上次拿的時間點
        if (traceLastTime.isNotEmpty())
        {
            request.sTime = traceLastTime
        }

        interactor.getDriverPositionApi(request, object : RetrofitNoKeyResultObserver<JobTraceResult>() {
            @Throws(ParseException::class)
            override fun onSuccess(data: JobTraceResult)
            {
                // A ParseException from parseDriverPosition is not caught here.
                parseDriverPosition(data, vehicleObj)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: JobTraceResult?)
            {
                LogTool.e(Gson().toJson(e))
            }
        })
    }

    // Each trace point is a triple of time, longitude and latitude. Points of any other size, and
    // null points, are skipped.
    @Throws(ParseException::class)
    private fun parseDriverPosition(data: JobTraceResult?, vehicleObj: VehicleObj)
    {
        // 已切換到其他車輛時，忽略此次回應
        if (currentRequestCarNo != vehicleObj.carNo)
            return
        if (data == null)
            return

        val list = data.data
        val onTime = data.onTime

        // 對畫路線的資料點做整理
        val dataList = ArrayList<LatLng>()


        // onTime 是空值時，直接做 parse 即可
        if (onTime.isNullOrEmpty())
        {

            list?.forEach { geoPoint ->

                if (geoPoint != null && geoPoint.size == 3)
                {
                    val lat = geoPoint[2].toDouble()
                    val lng = geoPoint[1].toDouble()

                    val latLng = LatLng(lat, lng)
                    dataList.add(latLng)
                }
            }
        }
        else
        {
            // 有 onTime 時，略過早於 onTime 的資料點
            val mFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
            val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.TAIWAN)
            // onTime uses the ISO-style 'T' format, while the point times use slashes, so each
            // needs its own parser.
            val date = mFormat.parse(onTime)

            list?.forEach { geoPoint ->

                if (geoPoint != null && geoPoint.size == 3)
                {
                    val date1 = timeFormat.parse(geoPoint[0])
                    val lat = geoPoint[2].toDouble()
                    val lng = geoPoint[1].toDouble()

                    // Points for which DateUtil.compareTime(pointTime, onTime) returns true are
                    // skipped. return@forEach skips only that point, not the whole loop.
                    val aSmallerB = DateUtil.compareTime(date1, date)

                    if(aSmallerB) return@forEach

                    dataList.add(LatLng(lat, lng))
                }
            }
        }

        // The filtered points and azimuths go to the manager, which moves the car marker and calls
        // back to draw the polyline.
        carMarkerMoveManager?.handleVehicleMarker(dataList, vehicleObj, data.carsAzimuth)
    }

    private fun addPolylineOptions(dataList: ArrayList<LatLng>)
    {
        val mContext = context ?: return
        LogTool.e("addPolylineOptions in ")
        val colorId = if (isSuperAppDesignatedDriver()) R.color.primary_orange else R.color.ride_car_route_color
        val width = if (isSuperAppDesignatedDriver()) ScreenUtil().convertDpToPixel(3f, mContext) else 5f
        val polylineOptions = PolylineOptions().geodesic(true)
        polylineOptions.addAll(dataList)
        polylineOptions.color(ContextCompat.getColor(mContext, colorId))
        polylineOptions.width(width)
        view?.addPolyline(polylineOptions)
    }

    // 查詢此趟行程是否已評價
    private fun checkRating(vehicleObj: VehicleObj)
    {
        val request = IsJobEvaluateRequest()
        request.userId = commonBean!!.customerInfo!!.customerAccount
        request.jobId = vehicleObj.jobId
        request.accessToken = commonBean!!.serverAccessToken!!.accessToken
        request.signature = commonBean!!.signature!!.appApi

        interactor.getIsJobEvaluateApi(request, object : RetrofitNoKeyResultObserver<IsJobEvaluateResult>() {
            override fun onSuccess(data: IsJobEvaluateResult)
            {
                // Any successful response, whatever it contains, goes on to toPaymentResult.
                toPaymentResult(vehicleObj)
            }
        })
    }

    // An order with a non-zero payment status and a transaction number shows payment details. All
    // other orders show trip details.
    internal fun toPaymentResult(vehicleObj: VehicleObj)
    {
        // 已經付款後的訂單資訊
        val paymentStatus = vehicleObj.paymentStatus
        if (paymentStatus != null && paymentStatus.status != 0 && !TextUtils.isEmpty(paymentStatus.aasTranNo))
        {
            getPaymentDetail(vehicleObj)
        }
        else
        {
            getTripDetail(vehicleObj)
        }
    }

    private fun getPaymentDetail(vehicleObj: VehicleObj)
    {
        val paymentStatus = vehicleObj.paymentStatus

        val request = NCPMTranNoContentRequest()
        request.userId = commonBean?.account
        request.keyToken = commonBean?.serverAccessToken?.keyToken
        request.tranNo = paymentStatus!!.aasTranNo
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.appApi

        interactor.getPaymentDetailApi(request, object : RetrofitNoKeyResultObserver<NCPMTranNoContentResult>() {
            override fun onSuccess(data: NCPMTranNoContentResult)
            {
                LogTool.d(Gson().toJson(data))
                if (data.data != null)
                {
                    val payResult = data.data!!.payResult!!
                    // The payload is converted into NcpmTranNoContentObj through a Gson
                    // serialize-and-parse round trip.
                    val ncpmTranNoContentObj = Gson().fromJson(Gson().toJson(data.data), NcpmTranNoContentObj::class.java)
                    // payResult!! throws if the data has no payResult. Values other than 1 and -1
                    // open no page.
                    when (payResult)
                    {
                        1 -> // payResult=1為成功需要看搭乘明細
                        {
                            LogTool.i(Gson().toJson(ncpmTranNoContentObj))
                            router.startPaySuccessPage(ncpmTranNoContentObj, vehicleObj.jobId!!, vehicleObj.carNo!!)
                        }
                        -1 ->
                        { // payResult=-1為失敗需要引導支付失敗頁
                            router.startPayFailPage(ncpmTranNoContentObj)
                        }
                    }
                }
                else
                { // paymentDetail is null
                    getTripDetail(vehicleObj)
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMTranNoContentResult?)
            {
                super.onFailure(e, data)
                // A failed payment lookup still falls back to the trip-detail page.
                getTripDetail(vehicleObj)
            }
        })
    }

    private fun getTripDetail(vehicleObj: VehicleObj)
    {
        val request = JobIdContentRequest()
        request.userId = commonBean?.account
        request.keyToken = commonBean?.serverAccessToken?.keyToken
        request.jobid = vehicleObj.jobId
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.query

        interactor.getTripDetailApi(request, object : RetrofitNoKeyResultObserver<JobIdContentResult>(){
            override fun onSuccess(data: JobIdContentResult)
            {
                LogTool.d(Gson().toJson(data))
                val obj = data.value
                if(obj != null)
                {
                    // jobId!! and carNo!! throw if the vehicle lacks either. A null value opens
                    // nothing.
                    router.startTripDetailPage(obj, vehicleObj.jobId!!, vehicleObj.carNo!!)
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: JobIdContentResult?)
            {

            }
        })
    }

    // Shows progress, sends the cancel, and dismisses progress on either outcome. On success it
    // leaves the job's chat room first and then runs onSuccessAction.
    private fun cancelJob(cancelReason: String,
                          vehicleObj: VehicleObj,
                          onSuccessAction: () -> Unit = { },
                          onFailAction: () -> Unit = { })
    {
        view?.setProgressDialog(true)

        val request = DispatchCancelRequest()

        if (cancelReason.isNotEmpty())
        {
            request.cause = cancelReason
        }

        request.userId = commonBean?.account
        request.jobId = vehicleObj.jobId
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.cancel

        interactor.cancelTripApi(request, object : RetrofitNoKeyResultObserver<DispatchCancelResult>()
        {
            override fun onSuccess(data: DispatchCancelResult)
            {
                view?.setProgressDialog(false)
                chatWaitTripPresenter.leaveChatRoomViaSocketIO(vehicleObj.jobId)
                onSuccessAction()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: DispatchCancelResult?)
            {
                super.onFailure(e, data)
                onFailAction()
                view?.setProgressDialog(false)
                // The failure dialog shows the error code and message.
                view?.showViewHintDialog("${e.code} , ${e.msg}")
            }
        })
    }

    // Reports whether the passenger boarded. onSuccess or onFail runs after the request finishes.
    internal fun reportPassengerGetIntoCar(isGetIn: Boolean, vehicleObj: VehicleObj, onSuccess: () -> Unit, onFail: () -> Unit)
    {
        val request = IsCustGetInRequest()
        request.userId = commonBean?.account
        request.jobId = vehicleObj.jobId
        request.carNo = vehicleObj.carNo
        request.getIn = isGetIn
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.getIn

        interactor.passengerGetInCarApi(request, object : RetrofitNoKeyResultObserver<IsCustGetInResult>()
        {
            override fun onSuccess(data: IsCustGetInResult)
            {
                onSuccess.invoke()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: IsCustGetInResult?)
            {
                super.onFailure(e, data)
                onFail.invoke()
            }
        })
    }

    internal fun requestRideAgain(vehicleObj: VehicleObj?)
    {
        if (vehicleObj != null)
        {
            // The manager receives a supplier for the last order and opens the ride-again page
            // with the booking car number and that order.
            requestRideAgainManager.requestRideAgain(vehicleObj, { getLastRequestRideData() }) { bookingCarNo, lastInfo ->
                router.startRequestRideAgainActivity(bookingCarNo, lastInfo)
            }
        }
    }

    private fun getLastRequestRideData(): OrderCompObj?
    {
        // AsyncSubject emits only its last value, and only on completion.
        val asyncSubject = AsyncSubject.create<OrderCompObj?>()
        val infoRequest = LastOrderInfoRequest()
        interactor.lastOrderInfoApi(infoRequest, object : RetrofitNoKeyResultObserver<LastOrderInfoResult>()
        {
            override fun onSuccess(data: LastOrderInfoResult)
            {
                asyncSubject.onNext(data.data)
                asyncSubject.onCompleted()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: LastOrderInfoResult?)
            {
                super.onFailure(e, data)
                // Failure completes with no value, so the blocking call below returns null.
                asyncSubject.onCompleted()
            }
        })
        // Blocks the calling thread until the last-order request succeeds or fails.
        return asyncSubject.toBlocking().firstOrDefault(null)
    }

    // Vibrates, then plays the success or the failure sound.
    private fun setSoundAndVibrate(isSuccess: Boolean)
    {
        vibratorUtil.showVibration(isSuccess)
        if (!isSuccess)
        {
            soundPoolUtil.playFailSound()
        }
        else
        {
            soundPoolUtil.playSuccessSound()
        }
    }

    private fun popBack()
    {
        view?.popBack()
    }

    override fun initAdBanner()
    {
        view?.setAdBannerContent()
    }

    override fun initChatRoomSetting(vehicleObjList: ArrayList<VehicleObj>?)
    {
        chatWaitTripPresenter.initMultipleTaskChatRoomSetting(vehicleObjList)
    }

    private fun isSuperAppDesignatedDriver(): Boolean
    {
        val srvType = currentVehicle?.srvType

        // True only for designated-driver or hourly designated-driver orders on the super-app
        // homepage. It reads currentVehicle, not any vehicle passed in.
        return if(srvType == OrderSrvType.DESIGNATED_DRIVER.value || srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value)
               commonBean?.homepage == HomeServiceFragment.HomepageType.SUPER_APP.value
        else false
    }
}
