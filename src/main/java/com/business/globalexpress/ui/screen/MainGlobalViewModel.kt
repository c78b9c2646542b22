/*
 * Holds the main screen's state in one private MutableStateFlow and exposes it read-only as
 * uiState. getIndexData loads the index and fills in a default invoice and payment option only
 * where none has been chosen yet. The setters record addresses, remarks, time, coupon, invoice and
 * payment choices, and quotation() then builds its request from that state and stores the returned
 * fee and quotation. A poller refreshes missionPopObj on a configured interval, and missionRead
 * reports the current popup before clearing it. Network and token flags come from state shared
 * through appSession, which also holds the method that callLastCalledMethod re-invokes.
 */
package com.business.globalexpress.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.MissionReadRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.request.RatingRequest
import com.business.globalexpress.data.remote.polling.MissionPopPoller
import com.business.globalexpress.data.repository.IndexRepository
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.data.repository.QuotationRepository
import com.business.globalexpress.data.repository.TrackReadRepository
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.business.globalexpress.utils.TimeUtil
import com.google.android.gms.common.util.VisibleForTesting
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.weltavan.appapi.utils.global_express.GlobalExpressUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainGlobalViewModel(
    private val indexRepository: IndexRepository,
    private val quotationRepository: QuotationRepository,
    private val trackReadRepository: TrackReadRepository,
    private val appSession: AppSession,
    private val missionPopPoller: MissionPopPoller,
    private val orderRepository: OrderRepository
) : ViewModel() {
    // UI data
    private val _uiState = MutableStateFlow(MainGlobalUiState())
    /**
     * Despite its name this is a Boolean guard, not a coroutine Job. Only startMissionPopPolling
     * and stopMissionPopPolling change it, so a second start while polling is running does
     * nothing.
     */
    @get:VisibleForTesting
    var missionPopPollingJob = false
        private set

    // StateFlow
    val uiState = _uiState.asStateFlow()

    // Expose network UI state outside the screen
    val isGBGTokenReady = appSession.tokenManager.isGBGTokenReady.asStateFlow()
    /**
     * Read-only views of error state shared through appSession. getIndexData sets isNetworkError
     * to true on any non-success result.
     */
    val apiErrorCode = appSession.apiErrorState.apiErrorCode.asStateFlow()
    val isNetworkError = appSession.apiErrorState.isNetworkError.asStateFlow()

    @VisibleForTesting
    fun setUiState(uiState: MainGlobalUiState) {
        // Replaces the whole state directly instead of copying through update, so every field
        // takes the value passed in.
        _uiState.value = uiState
    }

    fun printGlobalExpressUserData() {
        // Launched in viewModelScope, so the logging is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            val userData = GlobalExpressUtils.getGlobalExpressUserData()
            Logger.json(Gson().toJson(userData))
        }
    }

    fun getIndexData() {
        viewModelScope.launch {
            // isLoading is raised before the request and lowered in both result branches.
            _uiState.update {
                it.copy(isLoading = true)
            }

            // Passes a reference to this method along with the call. userNotRating and missionRead
            // call safeApiCall without one.
            val result = safeApiCall(
                ::getIndexData
            ) {
                indexRepository.getIndex()
            }

            if (result.status == Resource.Status.SUCCESS) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        indexObj = result.result?.response,
                        userMessage = result.message,
                        isMainPagerShimmer = false,
                    )
                }

                // Fills in a default only when the user has no invoice yet, so reloading the index
                // keeps an earlier choice. The match needs both type and vehicle to be equal. If
                // lastSelectedInvoice is null, both keys are null and only an entry with a null
                // type and a null vehicle matches. When nothing matches, the field stays null.
                if (_uiState.value.userInvoiceObj == null) {
                    val invoiceType = result.result?.response?.lastSelectedInvoice?.invoiceType
                    val invoiceVehicle = result.result?.response?.lastSelectedInvoice?.invoiceVehicle
                    val defaultInvoiceObj = result.result?.response?.invoiceList?.firstOrNull {
                        it.invoiceType == invoiceType && it.invoiceVehicle == invoiceVehicle
                    }
                    _uiState.update {
                        it.copy(
                            userInvoiceObj = defaultInvoiceObj,
                        )
                    }
                }

                // Same rule for the payment option: a user's choice survives a reload, and
                // otherwise the first entry flagged default is used.
                if (_uiState.value.userNCPMObj == null) {
                    val payList = result.result?.response?.payList
                    val defaultNCPMObj = findDefaultNCPMObj(payList)
                    _uiState.update {
                        it.copy(
                            userNCPMObj = defaultNCPMObj,
                        )
                    }
                }
            } else {
                // Any non-success status is marked as a network error. indexObj keeps its earlier
                // value.
                appSession.apiErrorState.isNetworkError.update { true }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        userMessage = result.message,
                    )
                }
            }
        }
    }

    fun quotation() {
        // Returns before launching, so no loading flag is set while either address is missing.
        if (!this.checkEnableQuotation()) return

        viewModelScope.launch {
            // The current estimate time is used only when the user has set no bookTime.
            val calendar = TimeUtil.getEstimateInstanceCalendar()
            val currentTimeStr = TimeUtil.dateFormatForAPI.format(calendar.time)
            _uiState.update {
                it.copy(
                    isQuotationLoading = true,
                )
            }

            // Reads the state at this moment. An address object that is present but has a null
            // address text is sent as an empty string.
            val requestBody = QuotationRequest(
                quotationID = _uiState.value.quotationID,
                originAddress = _uiState.value.getAddressData?.address ?: "",
                destAddress = _uiState.value.sendAddressData?.address ?: "",
                isReserve = _uiState.value.isReserve,
                expectedGetAt = _uiState.value.bookTime ?: currentTimeStr,
                coupon = _uiState.value.userCouponObj,
                pay = _uiState.value.userNCPMObj,
                invoice = _uiState.value.userInvoiceObj,
            )

            val result = safeApiCall(
                ::quotation
            ) {
                quotationRepository.quotation(requestBody)
            }

            // On failure the response is null, so fee, finalFee and quotationObj are cleared while
            // quotationID keeps its previous value. For example, an earlier id of 42 stays 42. A
            // new QuotationErrorMessage is stored on every call, even on success, and it uses the
            // result's message for both message and errorMessage.
            _uiState.update {
                val fee = result.result?.response?.fee
                val finalFee = result.result?.response?.finalFee
                val id = result.result?.response?.id ?: it.quotationID
                val quotation = result.result?.response
                it.copy(
                    userMessage = result.message,
                    fee = fee,
                    finalFee = finalFee,
                    quotationID = id,
                    quotationObj = quotation,
                    quotationErrorMessage = QuotationErrorMessage(message = result.result?.message, errorCode = result.result?.errorCode, errorMessage = result.result?.message),
                    isQuotationLoading = false,
                )
            }
        }
    }

    private fun checkEnableQuotation(): Boolean {
        return _uiState.value.getAddressData != null && _uiState.value.sendAddressData != null
    }

    /**
     * Setting null here makes the later remark setters leave confirmRequest null and drop the
     * remark.
     */
    fun setConfirmRequest(confirmRequest: ConfirmRequest?) {
        _uiState.update {
            it.copy(
                confirmRequest = confirmRequest,
            )
        }
    }

    /**
     * Only stores the address. No new quotation is requested here.
     */
    fun setAddressDataFromMap(gisGeocodeObj: GISGeocodeObj?, type: DeliverType) {
        when (type) {
            DeliverType.Get -> {
                _uiState.update {
                    it.copy(
                        getAddressData = gisGeocodeObj
                    )
                }
            }

            DeliverType.Send -> {
                _uiState.update {
                    it.copy(
                        sendAddressData = gisGeocodeObj
                    )
                }
            }
        }
    }

    fun setAddressRemarkData(addressRemark: String?, type: DeliverType) {
        when (type) {
            DeliverType.Get -> {
                _uiState.update {
                    // The copy happens only when a confirmRequest exists. With null, the remark is
                    // lost and the field stays null.
                    val oldConfirm = it.confirmRequest
                    it.copy(
                        confirmRequest = oldConfirm?.copy(getAddressRemark = addressRemark)
                    )
                }
            }

            DeliverType.Send -> {
                _uiState.update {
                    val oldConfirm = it.confirmRequest
                    it.copy(
                        confirmRequest = oldConfirm?.copy(sendAddressRemark = addressRemark)
                    )
                }
            }
        }
    }

    fun setInvoiceData(invoiceData: InvoiceObj?) {
        _uiState.update {
            it.copy(
                userInvoiceObj = invoiceData
            )
        }
    }

    fun setNCPMData(ncpmObj: NCPMObj?) {
        _uiState.update {
            it.copy(
                userNCPMObj = ncpmObj,
            )
        }
    }

    fun setCouponData(couponObj: CouponObj?) {
        _uiState.update {
            it.copy(
                userCouponObj = couponObj,
            )
        }
    }

    fun clearUserMessage() {
        _uiState.update {
            it.copy(
                userMessage = null,
            )
        }
    }

    fun setTimeData(isReserve: Boolean, bookTime: String?) {
        _uiState.update {
            it.copy(
                isReserve = isReserve,
                bookTime = bookTime
            )
        }
    }

    /**
     * Fields not listed, such as indexObj, missionPopObj and the shimmer flag, keep their values.
     * confirmRequest is reset to a fresh object rather than null, so the remark setters work
     * afterwards.
     */
    fun resetMainGlobalUiState() {
        _uiState.update {
            it.copy(
                isLoading = false,
                getAddressData = null,
                sendAddressData = null,
                userInvoiceObj = null,
                userNCPMObj = null,
                userCouponObj = null,
                userMessage = null,
                isReserve = false,
                bookTime = null,
                fee = null,
                finalFee = null,
                quotationID = null,
                quotationObj = null,
                quotationErrorMessage = null,
                confirmRequest = ConfirmRequest()
            )
        }
    }

    /**
     * Takes the first entry whose content is flagged default. A null list, or one with no flagged
     * entry, gives null.
     */
    private fun findDefaultNCPMObj(payList: List<NCPMObj>?): NCPMObj? {
        return payList?.firstOrNull { it.content?.default == true }
    }

    /**
     * Works like setAddressRemarkData with a non-null remark. The when expression gives the
     * updated copy, or null when no confirmRequest exists.
     */
    fun setAddressRemarkWithType(addressRemark: String, type: DeliverType) {
        _uiState.update {
            val oldConfirm = it.confirmRequest

            when (type) {
                DeliverType.Get -> {
                    oldConfirm?.copy(getAddressRemark = addressRemark)
                }
                DeliverType.Send -> {
                    oldConfirm?.copy(sendAddressRemark = addressRemark)
                }
            }.let { newConfirmRequest ->
                it.copy(
                    confirmRequest = newConfirmRequest
                )
            }
        }
    }

    /* Poll the interval for get mission data */
    fun startMissionPopPolling() {
        //Interval get from pollingIntervalObj, unit = seconds
        val intervalInSeconds = appSession.appConfig.pollingIntervalObj?.orderMissionPop ?: return
        // The interval is checked first, so with no configured orderMissionPop the method returns
        // and the flag stays false. An interval of 30 seconds becomes 30000 ms.
        if (missionPopPollingJob == true) return
        missionPopPollingJob = true
        viewModelScope.launch {
            // Each emission replaces missionPopObj. An emission without a response sets it to
            // null.
            missionPopPoller.poll(intervalInSeconds.toLong() * 1000L).collect {
                val missionPopObj = it.result?.response
                _uiState.update {
                    it.copy(missionPopObj = missionPopObj)
                }
            }
        }
    }

    /* Stop the fetch interval */
    fun stopMissionPopPolling() {
        // Clears the guard so polling can be started again, and closes the poller. The collecting
        // coroutine is not cancelled here.
        missionPopPollingJob = false
        missionPopPoller.close()
    }

    fun clearMissionPopObj() {
        _uiState.update {
            it.copy(missionPopObj = null)
        }
    }

    fun callLastCalledMethod() {
        viewModelScope.launch {
            // Does nothing when no method is stored.
            appSession.apiErrorState.lastCalledMethod?.invoke()
        }
    }

    fun userNotRating(requestID: Int) {
        viewModelScope.launch {
            // Sends a rating of 0 with doNotRating set. The result is not checked or stored.
            val requestBody = RatingRequest(0, doNotRating = true)
            safeApiCall {
                orderRepository.rating(requestID, requestBody)
            }
        }
    }

    fun missionRead() {
        viewModelScope.launch {
            // Does nothing without a popup. The read call is made only when both status and
            // requestId are present, but the popup is cleared in either case once any call
            // returns.
            val missionPopObj = _uiState.value.missionPopObj ?: return@launch
            val status = missionPopObj.status
            val requestID = missionPopObj.requestId
            if (status != null && requestID != null) {
                safeApiCall {
                    trackReadRepository.missionRead(MissionReadRequest(requestID, status))
                }
            }

            this@MainGlobalViewModel.clearMissionPopObj()
        }
    }
}
