/*
 * Holds the state of the trip-history detail screen and drives its network calls through
 * TripHistoryDetailRepository. It exposes two StateFlows: uiState for what the screen draws, and
 * loadApiState for one-shot loading, error and toast signals. getHistoryDetailData loads a
 * statement and converts it through transferStatementAndSetUiState into a TripHistoryDetailUIModel
 * with map polyline, markers, bounds and ordered addresses. It also stores the jobId and
 * driverNumber that later favorite, refuse and address calls reuse. Each repository call follows
 * one pattern: raise StartLoadingView, then set null on success or Error(msg) on failure.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import android.content.Context

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForBusinessExpenseEntryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTripViewed
import dbx.weltavan.v9.base.model.api_object.RideTraceObj
import dbx.weltavan.v9.base.model.api_object.RouteStationObj
import dbx.weltavan.v9.base.model.api_object.RouteType
import dbx.weltavan.v9.base.model.api_object.ServiceStatementObj
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementDelRequest
import dbx.weltavan.v9.base.model.api_result.ServiceStatementResult
import dbx.weltavan.v9.base.model.enums.AirportReservationStatus
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.model.enums.TransactionStatusType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryApiLoadingState
import dbx.weltavan.v9.record.model.TripHistoryDetailUIModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import unnamed.PartnerJobStatusType
import unnamed.toAirportReservationStatus

/**
 * The context is used here for string resources and for time formatting through TimeUtil.
 */
class TripHistoryDetailViewModel(
        private val context: Context,
        private val repository: TripHistoryDetailRepository
) : ViewModel() {
    /**
     * Both this and dataSource come from the last successful statement response and stay null
     * until one arrives. Together they decide expenseReportSwitchFlag.
     */
    var taskIsSuccess: Boolean? = null // 記錄詳情頁是否為成功的訂單
    var dataSource: Int? = null

    /**
     * Set only after a statement loads successfully. A failed load therefore leaves the previous
     * trip's ids in place for later favorite, refuse and address-delete calls.
     */
    var jobId: String? = null
        private set
    private var driverNumber: String? = null
    private var tripHistoryDetailRecord: TripHistoryDetailUIModel? = null
    /**
     * Written by handleMapPolyLine and read by handleMapMarkers, which folds these points into the
     * map bounds.
     */
    private var routePoints: MutableList<LatLng>? = null   //畫在地圖上的polyline路線
    /**
     * Cleared at the start of each conversion and rebuilt by handleMapMarkers. It stays null when
     * the markers cannot be built.
     */
    private var bounds: LatLngBounds? = null

    /**
     * Every change goes through update with copy, which MutableStateFlow applies as an atomic
     * compare-and-set, so callbacks writing different fields do not overwrite each other.
     */
    private val _uiState: MutableStateFlow<TripHistoryDetailUiState> = MutableStateFlow(TripHistoryDetailUiState())
    val uiState: StateFlow<TripHistoryDetailUiState> = _uiState.asStateFlow()

    /**
     * Null means idle. A StateFlow keeps only its latest value, so a quick run of updates
     * (loading, then null, then toast) can reach collectors as just the last one.
     */
    private val _loadApiState = MutableStateFlow<TripHistoryApiLoadingState?>(null)
    val loadApiState: StateFlow<TripHistoryApiLoadingState?> = _loadApiState.asStateFlow()

    private var toast: WeltaVanV9Toast = WeltaVanV9Toast()
    /**
     * Gates the trip-viewed analytics event to one send until setFirstIntoHistoryDetailPage
     * re-arms it.
     */
    private var firstIntoHistoryDetailPage = true

    //訂單詳情
    fun getHistoryDetailData(
            jobId: String?,
            driverNumber: String?,
            isShowLoading: Boolean = true
    ) {
        // With isShowLoading false, as in the reload after deleting a favorite address, the
        // request runs silently and only the final null or Error reaches loadApiState.
        if (isShowLoading) { // 預設顯示 loading view
            _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }
        }

        // The order in the success callback matters. transferStatementAndSetUiState already writes
        // the favorite, refuse, system-source and address flags into uiState before the finished
        // model is published in the next update.
        repository.postStatement(jobId, driverNumber,
                onSuccess = { serviceStatementResult: ServiceStatementResult ->
                    //如果資料來源是 TGDS，成功才顯示報帳按鈕
                    dataSource = serviceStatementResult.data?.dataSource
                    taskIsSuccess = serviceStatementResult.data?.isSuccess

                    tripHistoryDetailRecord = transferStatementAndSetUiState(
                            context = context,
                            data = serviceStatementResult.data
                    )

                    _uiState.update { uiState ->
                        uiState.copy(
                                tripHistoryDetail = tripHistoryDetailRecord
                        )
                    }

                    serviceStatementResult.data?.serviceType?.let {
                        // Sent only on the first successful load after the flag is armed. A
                        // response without serviceType sends nothing and leaves the flag armed.
                        setMixpanelEvent(it)
                    }

                    this@TripHistoryDetailViewModel.jobId = jobId
                    this@TripHistoryDetailViewModel.driverNumber = driverNumber

                    this@TripHistoryDetailViewModel.expenseReportSwitchFlag =
                            dataSource == CancelDataSource.TGDS.value && taskIsSuccess == true


                    _loadApiState.update { null }
                },
                onError = { msg ->

                    _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }

                    clearDetailData()
                }
        )
    }

    /**
     * 最愛司機
     * @param jobId 訂單號碼
     * @param isFavorite 是否為最愛司機
     * @param driverNumber 司機編號
     */
    fun setDriverFavorite(
        driverNumber: String,
        isFavorite: Boolean,
        jobId: String,
        isShowToast: Boolean
    ) {
        // value is the requested new state. When isFavorite is false now, 1 adds the driver as
        // favorite; when it is true, 0 removes it.
        val value = if (!isFavorite) 1 else 0
        _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }
        // On success the local flag is flipped rather than reloaded. Adding a favorite also runs
        // checkRefused, which sends a refuse-edit request and clears isRefuse when the driver is
        // currently marked refused.
        repository.postFavoriteDriverEdit(driverNumber, value, jobId,
                onSuccess = {
                    _loadApiState.update { null }

                    _uiState.update { uiState ->
                        uiState.copy(
                                isFavorite = !isFavorite
                        )
                    }

                    if (value == 1) {
                        checkRefused()
                    }
                    if (isShowToast) {
                        // The toast text follows the old state: the cancel message if the driver
                        // was a favorite, otherwise the added message. This write may replace a
                        // loading signal that checkRefused raised just before.
                        _loadApiState.update {
                            TripHistoryApiLoadingState.StartShowToast(
                                msg = context.getString(if (isFavorite) R.string.history_title_favorite_driver_cancel else R.string.history_title_favorite_driver)
                            )
                        }
                     }
                },
                onError = { msg ->
                    _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }
                })
    }

    /**
     *  檢查是否有設定拒絕
     */
    private fun checkRefused() {
        // Reads the refuse flag from the current uiState. transferStatementAndSetUiState seeded it
        // from driverDetailObj.isRefuse, and setRefuse may have changed it since.
        if (_uiState.value.isRefuse) {
            setRefuseDriver()
        }
    }

    /**
     * 設定拒絕乘車
     */
    private fun setRefuseDriver() {
        // Uses the ids kept from the last successful detail load. If none has succeeded yet,
        // nothing is sent.
        if (driverNumber != null && jobId != null) {
            removeRefusedDriver(
                    true,
                    driverNumber!!,
                    jobId!!
            )
        }
    }

    /**
     * 設定拒絕/取消拒絕乘車
     * @param isRefused 是否拒絕乘車
     * @param driverNumber 司機編號
     * @param jobId 訂單號碼
     * @param causeId 原因id
     * @param memo 原因
     */
    fun removeRefusedDriver(
            isRefused: Boolean,
            driverNumber: String? = null,
            jobId: String? = null,
            causeId: Int? = null,
            memo: String? = null
    ) {
        // The success step is the same for either value of isRefused: isRefuse is cleared. The
        // toast shows only when the driver is not a favorite, so it is skipped on the path from
        // setDriverFavorite after a favorite is added, because isFavorite was already flipped to
        // true.
        removeRefuseDriver(
                isRefused = isRefused,
                driverNumber = driverNumber,
                jobId = jobId,
                causeId = causeId,
                memo = memo,
                onSuccess = {

                    setRefuse(false)
                    if (!uiState.value.isFavorite) { //設定取消拒絕才需要顯示 Toast
                        _loadApiState.update { TripHistoryApiLoadingState.StartShowToast(context.getString(R.string.history_title_refuse_driver_cancel)) }
                    }
                }
        )
    }

    //訂單詳情
    fun checkFavorite() {
        // Acts only when the driver is currently a favorite. Passing isFavorite true makes
        // setDriverFavorite send value 0, which removes the favorite without a toast.
        if (uiState.value.isFavorite) {
            if (driverNumber != null && jobId != null) {
                setDriverFavorite(
                        driverNumber = driverNumber!!,
                        isFavorite = uiState.value.isFavorite,
                        jobId = jobId!!,
                        false
                )
            }
        }
    }

    //訂單詳情
    fun getDriverInfo() {
        // Driver info is fetched once and reused on later taps until initViewModelData clears it.
        // A request, and with it the loading view, starts only when the loaded detail has a car
        // number.
        if (_uiState.value.driverInfoObj == null) {
            _uiState.value.tripHistoryDetail?.driverDetailObj?.carNo?.let { carNo ->
                _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }
                // Both the info and the visibility flag are set in one copy, so the details panel
                // is asked to open only once the data is present.
                repository.postDriverInfo(carNo,
                        onSuccess = { driverResult ->
                            _loadApiState.update { null }
                            _uiState.update { uiState ->
                                uiState.copy(
                                        driverInfoObj = driverResult.driver,
                                        isShowDriverDetails = true
                                )
                            }
                        },
                        onError = { msg ->
                            _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }
                        })
            }

        } else {
            _uiState.update { uiState ->
                uiState.copy(
                        isShowDriverDetails = true
                )
            }
        }
    }

    /**
     * 設定拒絕/取消拒絕乘車
     * @param isRefused 是否拒絕乘車
     * @param driverNumber 司機編號
     * @param jobId 訂單號碼
     * @param causeId 原因id
     * @param memo 原因
     */
    private fun removeRefuseDriver(
            isRefused: Boolean,
            driverNumber: String? = null,
            jobId: String? = null,
            causeId: Int? = null,
            memo: String? = null,
            onSuccess: () -> Unit
    ) {
        // The loading signal is raised here, so every caller of this helper gets the same loading,
        // null, Error sequence.
        _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }
        val request = EditRefuseDriverRequest()
        request.IVENO = driverNumber
        request.jobId = jobId
        // act is the inverse of isRefused: true sends 0 and false sends 1.
        request.act = if (isRefused) 0 else 1
        request.causeId = causeId // 原因id
        request.memo = memo

        repository.postEditRefuseDriver(request,
                onSuccess = {
                    _loadApiState.update { null }

                    onSuccess()
                },
                onError = { msg ->
                    _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }
                })
    }


    //訂單詳情
    fun setFavoriteAddress(type: Int, index: Int) {
        // Marks an address as favorite locally only, with no request. Pickup and drop-off are
        // chosen by type; any other type uses index, where 1 and 2 map to the first and second
        // stop and any other index changes nothing.
        when {
            type == AddressType.PICK_ON_POINT.value -> {
                _uiState.update { uiState ->
                    uiState.copy(
                            fromAddrIsFavorite = true
                    )
                }
            }

            type == AddressType.DROP_OFF_POINT.value -> {
                _uiState.update { uiState ->
                    uiState.copy(
                            toAddrIsFavorite = true
                    )
                }
            }

            else -> {
                when (index) {
                    1 -> {
                        _uiState.update { uiState ->
                            uiState.copy(
                                    firstStopAddrIsFavorite = true
                            )
                        }
                    }

                    2 -> {
                        _uiState.update { uiState ->
                            uiState.copy(
                                    secondStopAddrIsFavorite = true
                            )
                        }
                    }
                }
            }
        }
    }


    fun handleDelLocation(type: Int, id: Long, index: Int) {

        _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }

        // The Long id is narrowed with toInt, which keeps only the low 32 bits, so an id above
        // Int.MAX_VALUE changes value.
        val request = MyFavoriteAddrDeleteRequest(mutableListOf(id.toInt()))

        // On success the matching flag is cleared with the same type and index mapping as
        // setFavoriteAddress, and a success toast is signalled. The detail is then reloaded
        // silently with the stored ids, so the flags are re-derived from the server's address
        // list.
        repository.postMyFavoriteAddrDel(request,
                onSuccess = {
                    _loadApiState.update { null }
                    if (type == AddressType.PICK_ON_POINT.value) {

                        _uiState.update { uiState ->
                            uiState.copy(
                                    fromAddrIsFavorite = false
                            )
                        }

                    } else if (type == AddressType.DROP_OFF_POINT.value) {
                        _uiState.update { uiState ->
                            uiState.copy(
                                    toAddrIsFavorite = false
                            )
                        }

                    } else {

                        when (index) {
                            1 -> {

                                _uiState.update { uiState ->
                                    uiState.copy(
                                            firstStopAddrIsFavorite = false
                                    )
                                }

                            }

                            2 -> {

                                _uiState.update { uiState ->
                                    uiState.copy(
                                            secondStopAddrIsFavorite = false
                                    )
                                }

                            }
                        }

                    }
                    _loadApiState.update { TripHistoryApiLoadingState.StartShowToast(msg = context.getString(R.string.history_title_del_success)) }

                    getHistoryDetailData(jobId, driverNumber, false)
                },
                onError = { msg ->
                    _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }
                }
        )
    }


    fun setRefuse(isRefuse: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(
                    isRefuse = isRefuse
            )
        }
    }

    /**
     * These setters keep screenshot state and measured view sizes in uiState so the screen reads
     * them back from one source. initViewModelData returns the flag to false and both sizes to
     * 0.dp.
     */
    fun setScreenShotFlag(isImplementScreenShot: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(
                    isImplementScreenShot = isImplementScreenShot
            )
        }
    }

    fun setAddrViewHeight(newHeight: Dp) {
        _uiState.update { uiState ->
            uiState.copy(
                    addressViewHeight = newHeight
            )
        }
    }

    fun setDesignatedDriverViewSpacerWidth(newWidth: Dp) {
        _uiState.update { uiState ->
            uiState.copy(
                    designatedDriverSpacerWidthForScreenShot = newWidth
            )
        }
    }

    /**
     * Each list holds one open or closed flag per section. initViewModelData resets this list and
     * the next four to a single false entry.
     */
    fun saveOpenRideDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openRideDetailsList = isOpenDetails
            )
        }
    }

    fun saveOpenCustomerDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openCustomerDetailsList = isOpenDetails
            )
        }
    }

    fun saveOpenPaymentDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openPaymentDetailsList = isOpenDetails
            )
        }
    }

    fun saveOpenDiscountDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openDiscountDetailsList = isOpenDetails
            )
        }
    }

    fun saveOpenRewardDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openRewardDetailsList = isOpenDetails
            )
        }
    }

    fun saveOpenExtraChargeDetailsList(isOpenDetails: List<Boolean>) {
        _uiState.update { uiState ->
            uiState.copy(
                    openExtraChargeDetailsList = isOpenDetails
            )
        }
    }

    /**
     * Only forwards to repository.dispose; no ViewModel state is cleared here.
     */
    fun onDestroyView() {
        repository.dispose()
    }

    //訂單詳情
    private fun transferStatementAndSetUiState(context: Context, data: ServiceStatementObj?): TripHistoryDetailUIModel {
        // Cleared first so that a response without usable stations does not carry over the
        // previous trip's bounds.
        bounds = null
        val statusType = PartnerJobStatusType.fromValue(data?.partnerJobStatusInfo?.type)
        // When statusType is null, airportReservationStatus is null too. The else branches below
        // then apply: server statusText, server failStatusText, and both bodies shown.
        val airportReservationStatus = statusType?.toAirportReservationStatus()
        val transactionStatus = data?.paymentBody?.transactionStatus

        // Example: ORDER_CANCELLED with a SUCCESS transaction shows the recent-bill text. With any
        // other transaction status, statusText is null.
        val statusText = when (statusType) {
            PartnerJobStatusType.REFUNDED_FULLY, PartnerJobStatusType.REFUNDED_PARTIALLY -> {
                context.getString(R.string.schedule_description_remind_recent_bill)
            }

            PartnerJobStatusType.ORDER_CANCELLED -> {
                if (transactionStatus == TransactionStatusType.SUCCESS.value) {
                    context.getString(R.string.schedule_description_remind_recent_bill)
                } else {
                    null
                }
            }

            else -> {
                data?.statusText
            }
        }

        val failStatusText = when (statusType) {
            PartnerJobStatusType.REFUND_ABNORMAL, PartnerJobStatusType.REFUND_FAILED -> {
                context.getString(R.string.schedule_description_refund_error_remove_by_people)
            }

            else -> {
                data?.failStatusText
            }
        }


        // Decides whether the amount and payment body are shown. Example: ORDER_CANCELLED with a
        // FAILED transaction gives false, so chargedAmount and paymentBody become null. With any
        // other transaction status, including null, it stays true.
        val showPaymentBodyStatus = when (statusType) {
            PartnerJobStatusType.REFUNDED_FULLY -> false

            PartnerJobStatusType.ORDER_CANCELLED -> {
                transactionStatus != TransactionStatusType.FAILED.value
            }

            PartnerJobStatusType.REFUND_ABNORMAL, PartnerJobStatusType.REFUND_FAILED -> false

            else -> true
        }

        // Hides the ride and customer bodies for cancelled or refund-abnormal airport statuses.
        val showRideBodyStatus = when (airportReservationStatus) {
            AirportReservationStatus.ORDER_CANCELLED, AirportReservationStatus.REFUND_ABNORMAL -> false

            else -> true
        }

        val serviceType = data?.serviceType
        // Order matters here. The polyline call stores routePoints, handleMapMarkers then folds
        // them into bounds, and bounds is read only after both have run.
        val polyLinePoints = data?.rideTrace.handleMapPolyLine()
        val markers = data?.routeStation.handleMapMarkers()
        val boundsMap = bounds
        val bookTime = transferTimeSet(context, data?.bookTime)
        val serviceName = data?.serviceName
        val chargedAmount = if (showPaymentBodyStatus) data?.actualAmount else null
        // Returns the stations regrouped as pickup, stops, drop-off. As a side effect it writes
        // the per-address favorite flags into uiState.
        val listOfAddress = data?.routeStation.transferAddressData()
        val remark = data?.remark
        val specialDemand = data?.specialDemand
        val driverDetailObj = data?.driverBody
        val rideBody = if (showRideBodyStatus) data?.rideBody else null
        val customerBody = if (showRideBodyStatus) data?.customerBody else null
        val paymentBody = if (showPaymentBodyStatus) data?.paymentBody else null
        val rate = data?.rate
        val canRate = data?.canRate
        val isReserve = data?.isReserve
        val isSuccess = data?.isSuccess

        // The arguments are positional, so their order must match TripHistoryDetailUIModel's
        // constructor.
        val result = TripHistoryDetailUIModel(
                serviceType, polyLinePoints, markers,
                boundsMap, bookTime, serviceName,
                chargedAmount, listOfAddress, remark,
                specialDemand, driverDetailObj, rideBody,
                customerBody, paymentBody, rate, canRate,
                isReserve, statusText, isSuccess, failStatusText
        )

        // Seeds the favorite, refuse and source flags from the response. Missing driver fields
        // count as false.
        _uiState.update { uiState ->
            uiState.copy(
                    isFavorite = result.driverDetailObj?.isFavorite ?: false,
                    isRefuse = result.driverDetailObj?.isRefuse ?: false,
                    // 是否為系統 X 來源的訂單
                    isSystemXOrder = data?.dataSource == CancelDataSource.SYSTEM_X.value
            )
        }
        return result
    }

    // 產生地圖標記並計算地圖顯示範圍，遇到未知的站點類型則回傳 null
    private fun List<RouteStationObj>?.handleMapMarkers(): List<MarkerOptions>? {
        val result = mutableListOf<MarkerOptions>()
        val builder = LatLngBounds.Builder()
        val routeList = this

        if (routeList.isNullOrEmpty()) {
            return null
        }

        for (routeObj in routeList) {
            // An unknown station type aborts the whole list. The function returns null before
            // bounds is built, so bounds keeps the null set at the start of the conversion.
            val icon = when (routeObj.type) {
                RouteType.PICKUP.value -> R.drawable.ic_map_history_pick_up
                RouteType.STOP.value -> R.drawable.ic_map_history_stop
                RouteType.DESTINATION.value -> R.drawable.ic_map_history_drop_off
                else -> return null
            }

            // A station missing lat or lng gets no marker and is left out of the bounds, but the
            // loop continues with the next station.
            val latLng = routeObj.gisGeocode?.lat?.let { lat ->
                routeObj.gisGeocode?.lng?.let { lng ->
                    LatLng(lat, lng)
                }
            }

            latLng?.let {
                result.add(
                        MarkerOptions()
                                .position(it)
                                .icon(BitmapDescriptorFactory.fromResource(icon))
                )
                builder.include(it)
            }
        }

        // Including the trace points keeps the whole driven route inside the camera bounds, not
        // only the stations.
        routePoints?.let { points ->
            for (point in points) {
                builder.include(point)
            }
        }

        bounds = builder.build()
        return result
    }

    // 軌跡點格式為 [時間, 經度, 緯度]
    private fun RideTraceObj?.handleMapPolyLine(): List<LatLng>? {
        val result = mutableListOf<LatLng>()
        val tracePoints = this?.tracePoints

        if (tracePoints.isNullOrEmpty()) {
            return null
        }

        for (point in tracePoints) {
            if (point != null && point.size == 3 && point[0].isNotEmpty()
                    && point[2].isNotEmpty() && point[1].isNotEmpty()) {
                result.add(LatLng(point[2].toDouble(), point[1].toDouble()))
            }
        }

        // Set only when the trace has points; handleMapMarkers reads it next.
        routePoints = result
        return result
    }

    private fun transferTimeSet(context: Context, bookTime: Long?): String {
        if (bookTime != null) {
            val timeStr = TimeUtil.getCompleteTimeValue(bookTime, context)
            // Indexes parts 0 to 3 of TimeUtil's result. The first two are joined without a space
            // and the rest with single spaces. A null bookTime gives an empty string.
            return timeStr[0] + timeStr[1] + " " + timeStr[2] + " " + timeStr[3]
        }
        return ""
    }

    //訂單詳情
    private fun List<RouteStationObj>?.transferAddressData(): List<RouteStationObj>? {
        val result = mutableListOf<RouteStationObj>()

        this?.let { routeList ->

            for (routeObj in routeList) {
                // Three passes fix the output order as pickup, then stops, then drop-off, whatever
                // order the server sends.
                if (routeObj.type == AddressType.PICK_ON_POINT.value) {
                    result.add(routeObj)
                    _uiState.update { uiState ->
                        uiState.copy(
                                fromAddrIsFavorite = routeObj.isFavorite ?: false
                        )
                    }
                }
            }

            for (routeObj in routeList) {
                if (routeObj.type == AddressType.STOP_POINT.value) {
                    result.add(routeObj)
                    // The stop flags follow the list size after adding, not a stop counter. With
                    // one pickup ahead, the first stop lands at size 2 and the second at size 3;
                    // any stop landing at another size sets no flag.
                    when (result.size) {
                        2 -> {
                            _uiState.update { uiState ->
                                uiState.copy(
                                        firstStopAddrIsFavorite = routeObj.isFavorite ?: false
                                )
                            }
                        }

                        3 -> {
                            _uiState.update { uiState ->
                                uiState.copy(
                                        secondStopAddrIsFavorite = routeObj.isFavorite ?: false
                                )
                            }
                        }
                    }
                }
            }

            for (routeObj in routeList) {
                if (routeObj.type == AddressType.DROP_OFF_POINT.value) {
                    result.add(routeObj)
                    // With several drop-off entries, the last one's flag wins.
                    _uiState.update { uiState ->
                        uiState.copy(
                                toAddrIsFavorite = routeObj.isFavorite ?: false
                        )
                    }
                }
            }
        }

        // Null when no station matches the pickup, stop or drop-off type.
        return if (result.isEmpty()) {
            null
        } else {
            result
        }
    }

    //訂單詳情
    private fun clearDetailData() {
        // Runs on a load error. It drops only the detail and keeps the favorite, refuse and
        // address flags from the previous state.
        _uiState.update { uiState ->
            uiState.copy(
                    tripHistoryDetail = null
            )
        }

        tripHistoryDetailRecord = null
    }

    fun deleteRideHistory(jobId: String, onSuccess: () -> Unit) {
        val request = ServiceStatementDelRequest().apply {
            jobID = jobId
        }

        // The caller's onSuccess runs after loading is cleared. On error it is not called.
        _loadApiState.update { TripHistoryApiLoadingState.StartLoadingView }
        repository.postStatementDelete(request,
                onSuccess = {
                    _loadApiState.update { null }
                    onSuccess()
                },
                onError = { msg ->
                    _loadApiState.update { TripHistoryApiLoadingState.Error(msg) }
                })
    }

    fun initViewModelData() {
        // Resets the screen state before a new trip is shown. jobId, driverNumber, dataSource,
        // expenseReportSwitchFlag and the analytics flag keep their values.
        _uiState.update { uiState ->
            uiState.copy(
                    isImplementScreenShot = false,
                    isFavorite = false,
                    isRefuse = false,
                    fromAddrIsFavorite = false,
                    firstStopAddrIsFavorite = false,
                    secondStopAddrIsFavorite = false,
                    toAddrIsFavorite = false,
                    addressViewHeight = 0.dp,
                    designatedDriverSpacerWidthForScreenShot = 0.dp,  //為了指定代駕(畫面是居中的)能夠居中所計算出來的文字的寬度
                    tripHistoryDetail = null,
                    driverInfoObj = null,
                    isShowDriverDetails = false,
                    openRideDetailsList = mutableListOf(false),
                    openCustomerDetailsList = mutableListOf(false),
                    openPaymentDetailsList = mutableListOf(false),
                    openDiscountDetailsList = mutableListOf(false),
                    openRewardDetailsList = mutableListOf(false)
            )
        }

        tripHistoryDetailRecord = null
        routePoints = null
        bounds = null
    }

    // region [ Analytics ]
    private fun setMixpanelEvent(serviceType: Int) {
        if (firstIntoHistoryDetailPage) {
            setMixpanelEventForTripViewed(serviceType)
            firstIntoHistoryDetailPage = false // 重置為 false
        }
    }

    fun setAnalyticsEventBusinessExpenseEntryClicked(isExpenseStatus: Boolean, jobId: String) {
        setAnalyticsEventForBusinessExpenseEntryClicked(
                isExpenseStatus,
                jobId
        )
    }
    // endregion [ Analytics ]

    fun setCanShowLoading(canShowLoadingView: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(
                    canShowLoadingView = canShowLoadingView
            )
        }
    }

    /**
     * Re-arms or disarms the one-time trip-viewed event sent from setMixpanelEvent.
     */
    fun setFirstIntoHistoryDetailPage(isFirstInto: Boolean) {
        firstIntoHistoryDetailPage = isFirstInto
    }

    //訂單詳情
    /**
     *  訂單詳情頁 報帳按鈕開關
     */
    var expenseReportSwitchFlag = false

    /**
     * 通知 ui 取消 LoadingView
     */
    fun resetLoadingState() {
        // Lets the UI drop a signal it has handled, such as a toast or error. A StateFlow replays
        // its latest value to new collectors, so without this the signal would be shown again.
        _loadApiState.update { null }
    }

    /**
     * Keeps the toast the UI last registered so that closeToast cancels that one. Before any
     * registration, closeToast cancels the default instance created at construction.
     */
    fun setToastState(toast: WeltaVanV9Toast) {
        this.toast = toast
    }

    /**
     * 自定義 Toast 取消
     */
    fun closeToast() {
        toast.cancelToast()
    }
}
