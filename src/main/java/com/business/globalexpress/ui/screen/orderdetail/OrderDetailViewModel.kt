/*
 * The view model loads one order's detail, using the request id from saved state, either once
 * through getOrderDetail or repeatedly through the poller. Both paths feed
 * orderDetailResponseParse, which rebuilds the whole OrderDetailUiState from each response. When a
 * response carries matchExpire or waitExpire, a single timer coroutine counts the seconds down and
 * writes them into the state as mm:ss. Cancelling takes two calls: checkCancelOrder loads the
 * cancel options into cancelIndex and opens the sheet, then cancelOrder submits the choice.
 * startGetOrderDetail and stopGetOrderDetail share the orderDetailPollerJob flag, so a second
 * start does nothing until stop is called.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.enum_.OrderStatus
import com.business.globalexpress.data.model.api.response.CancelIndexObj
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.data.model.api.response.OrderDetailResponse
import com.business.globalexpress.data.model.api.response.actionFlagList
import com.business.globalexpress.data.model.api.response.footerActionFlagList
import com.business.globalexpress.data.model.api.response.moreBarActionFlagList
import com.business.globalexpress.data.model.api.response.orderStatus
import com.business.globalexpress.data.remote.polling.OrderDetailPoller
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.TimeUtil
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val appSession: AppSession,
    private var orderDetailPoller: OrderDetailPoller,
) : ViewModel() {

    private val _uiState = MutableStateFlow(OrderDetailUiState())
    val uiState: StateFlow<OrderDetailUiState> = _uiState.asStateFlow()

    /**
     * checkNotNull throws IllegalStateException when the "requestId" argument is absent. The
     * string is later turned into an Int with toInt for the detail and poller calls, which throws
     * on non-numeric text; the cancel calls pass the string as is.
     */
    val requestID: String = checkNotNull(savedStateHandle.get<String>("requestId"))
    val orderDetailEnterType: OrderDetailEnterType = checkNotNull(savedStateHandle["orderDetailEnterType"])

    /**
     * Set true by startGetOrderDetail and false by stopGetOrderDetail; callers can read it but
     * only this class writes it.
     */
    var orderDetailPollerJob = false
        private set

    /**
     * Seconds left in the current countdown; only counterTime and its timer coroutine change it,
     * and timerJob holds at most one running countdown.
     */
    private var targetTime = 0L
    private var timerJob: Job? = null

    fun getOrderDetail() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            val resource = safeApiCall({ getOrderDetail() }) {
                orderRepository.orderDetail(requestID.toInt())
            }

            // isLoading is cleared whatever the outcome; only a SUCCESS result reaches the parser,
            // so a failed call leaves the earlier detail fields in place.
            _uiState.update { it.copy(isLoading = false) }

            if (resource.status == Resource.Status.SUCCESS) {
                orderDetailResponseParse(resource.result)
            }
        }
    }

    private val _cancelIndex = MutableStateFlow<CancelIndexObj?>(null)
    val cancelIndex: StateFlow<CancelIndexObj?> = _cancelIndex.asStateFlow()

    fun startGetOrderDetail() {
        // The configured interval is multiplied by 1000 for poll, so a value of 5 gives
        // poll(5000L). With no interval configured, polling never starts and the flag stays false.
        val interval = appSession.appConfig.pollingIntervalObj?.orderDetail
        if (interval != null) {
            if (!orderDetailPollerJob) {

                orderDetailPollerJob = true
                orderDetailPoller.setRequestID(requestID.toInt())
                viewModelScope.launch {
                    orderDetailPoller.poll(interval * 1000L).collect { data ->
                        orderDetailResponseParse(data.result)
                    }
                }
            }
        }
    }

    /**
     * No coroutine is cancelled here; the flag is cleared and orderDetailPoller.close() is called,
     * and a later start sets the request id and collects again.
     */
    fun stopGetOrderDetail() {
        orderDetailPollerJob = false
        orderDetailPoller.close()
    }

    private fun orderDetailResponseParse(result: OrderDetailResponse?) {
        // True only when an earlier status exists and differs from the new one. On the first load
        // the stored status is null, so an order that is already COMPLETED gives false and
        // isComplete stays false.
        val isOrderStatusOrDetailTypeChange = _uiState.value.orderStatus.let { status ->
            status != null && status != result?.response?.orderStatus
        }

        // The rate sheet is shown once the order turns completed or returned.
        val doAfterStopPolling =
            isOrderStatusOrDetailTypeChange && (result?.response?.orderStatus in setOf(
                OrderStatus.COMPLETED, OrderStatus.RETURNED
            ))

        val orderDetailType = result?.response?.orderStatus?.orderDetailType
        // The rebuilt state sets counterTimeString to null, so the old countdown is stopped first;
        // otherwise it would keep writing a stale time.
        timerJob?.cancel()
        // The state is rebuilt from the response; fields it doesn't carry go back to their defaults.
        _uiState.update {
            // A null result or response yields a state with null fields, false flags and zero
            // counts, including isOrderStatusChange false.
            OrderDetailUiState(orderStatus = result?.response?.orderStatus,
                requestID = result?.response?.requestId,
                detailType = orderDetailType,
                isOpenMap = orderDetailType?.isOpenMap ?: false,
                isMoreShow = result?.response?.moreBarActionFlagList?.isNotEmpty() == true,
                title = result?.response?.title,
                subTitle = result?.response?.subTitle,
                showIDTxt = result?.response?.showIDTxt,
                getDate = result?.response?.getDate,
                specialContent = result?.response?.specialContent,
                riderInfo = result?.response?.riderInfo,
                actionButtonList = result?.response?.actionFlagList,
                orderData = result?.response?.orderData,
                paymentData = result?.response?.paymentData,
                invoiceData = result?.response?.invoiceData,
                matchExpire = result?.response?.matchExpire,
                waitExpire = result?.response?.waitExpire,
                footerActionFlag = result?.response?.footerActionFlagList,
                moreBarActionFlag = result?.response?.moreBarActionFlagList,
                proofReceipt = result?.response?.proofReceipt,
                shareInfo = result?.response?.shareInfo,
                mapData = result?.response?.mapData,
                pickTime = result?.response?.pickTime,
                deliveryTime = result?.response?.deliveryTime,
                returnTime = result?.response?.returnTime,
                process = result?.response?.process ?: 0,
                totalProcess = result?.response?.totalProcessBar ?: 0,
                rating = result?.response?.rating ?: 0,
                isQuestion = result?.response?.isQuestion ?: false,
                invoiceURL = result?.response?.invoiceURL,
                invoiceNumber = result?.response?.invoiceNumber,
                invoiceDateTime = result?.response?.invoiceDateTime,
                isCanRate = result?.response?.isCanRate,
                orderDesc = result?.response?.statusDesc,
                isOrderStatusChange = isOrderStatusOrDetailTypeChange,
                isComplete = doAfterStopPolling,
                counterTimeString = null,
                isReserve = result?.response?.isReserve,
            )
        }

        // The expiries are read back from the state that was just written, so they match this
        // response.
        val matchExpire = _uiState.value.matchExpire
        val waitExpire = _uiState.value.waitExpire
        // Each expiry present in the response restarts the countdown; a later one replaces an
        // earlier one.
        if (matchExpire != null) counterTime(matchExpire)
        if (waitExpire != null) counterTime(waitExpire)

    }

    /**
     * Only isOrderStatusChange is reset, which lets the screen react to one status change once and
     * keeps all other fields.
     */
    fun clearScaffoldStateCollapse() {
        _uiState.update {
            it.copy(isOrderStatusChange = false)
        }
    }

    /**
     * The sheet opens only after a successful call, and only once cancelIndex holds the new
     * options; a failed call neither opens it nor changes cancelIndex.
     */
    fun checkCancelOrder(showCancelSheet: () -> Unit) {
        viewModelScope.launch {
            val resource = safeApiCall({ checkCancelOrder(showCancelSheet) }) {
                orderRepository.cancelIndex(requestID)
            }
            if (resource.status == Resource.Status.SUCCESS) {
                _cancelIndex.update {
                    resource.result?.response
                }
                showCancelSheet()
            }

        }
    }

    /**
     * onSuccess receives riderMatched, which may be null; on failure it is not called.
     */
    fun cancelOrder(
        cancelObj: CancelObj, onSuccess: (isRiderMatch: Boolean?) -> Unit
    ) {
        viewModelScope.launch {
            val resource = safeApiCall() {
                orderRepository.cancel(requestID, cancelObj)
            }
            if (resource.status == Resource.Status.SUCCESS) {
                onSuccess(resource.result?.response?.riderMatched)
            }

        }
    }

    // Counts the seconds left until the given server timestamp and shows them as mm:ss.
    private fun counterTime(timeStamp: Long) {
        timerJob?.cancel()
        // The mm:ss arithmetic treats the gap as seconds. With 125 left the display runs "02:05",
        // "02:04" … "00:01", then "00:00" after the loop ends. Above 99 minutes the minutes part
        // grows past two digits, so 6000 shows "100:00".
        targetTime = timeStamp - TimeUtil.getServeTimeStamp()

        if (targetTime > 0L) {
            timerJob = viewModelScope.launch {
                while (targetTime > 0L) {
                    val minutes = targetTime / 60
                    val secondsRemaining = targetTime % 60

                    _uiState.update {
                        it.copy(
                            counterTimeString = String.format("%02d:%02d", minutes, secondsRemaining),
                        )
                    }

                    // Each tick subtracts one second and then waits a second, so the count follows
                    // the loop rather than being re-read from the server clock.
                    targetTime--


                    delay(1000L)
                }

                _uiState.update {
                    it.copy(
                        counterTimeString = "00:00",

                        )
                }
            }

        } else _uiState.update {
            // An expiry at or before server time shows "00:00" at once and leaves timerJob
            // cancelled with no new countdown.
            it.copy(
                counterTimeString = "00:00",
            )
        }
    }

}
