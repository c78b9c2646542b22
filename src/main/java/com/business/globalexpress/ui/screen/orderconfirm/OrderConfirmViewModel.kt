/*
 * Holds the order confirmation screen's state in one StateFlow and runs its confirm request, the
 * quote-expiry countdown and the terms popup. Screen code passes quote, address, coupon, invoice,
 * time and request data through the setters, and each one copies its value into the state. confirm
 * then reads quotationID and confirmRequest from that state, so both must be set first or it does
 * nothing. setQuotationObj starts a per-second countdown whenever the quote id changes, and when
 * the countdown ends it flags a re-quote. At start-up the view model reads the stored accepted
 * terms version and the remote limit data.
 */
package com.business.globalexpress.ui.screen.orderconfirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryOrderSent
import com.business.globalexpress.data.local.ApiErrorHandleType
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.enum_.PayType
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.QuotationObj
import com.business.globalexpress.data.repository.QuotationRepository
import com.business.globalexpress.ui.components.coupon.DiscountType
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlockErrorType
import com.business.globalexpress.utils.DataStoreManager
import com.business.globalexpress.utils.TimeUtil
import com.business.globalexpress.utils.safeApiCall
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrderConfirmViewModel(
    private val quotationRepository: QuotationRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Holds the running countdown so a new one can cancel it first; it is launched in
     * viewModelScope, so it also ends when the view model is cleared.
     */
    private var timerJob: Job? = null

    private val _uiState = MutableStateFlow(OrderConfirmUiState())
    val uiState: StateFlow<OrderConfirmUiState> = _uiState.asStateFlow()

    private companion object {
        // Compared with the stored accepted version, so changing this value makes the popup show
        // again for users who accepted an earlier value.
        const val PACK_LIMIT_TERMS_VERSION = "tc_v3"
    }

    init {
        viewModelScope.launch {
            // The empty default means a user who never accepted anything always differs from the
            // current version.
            val savedVersion = dataStoreManager.readStringData("key_pack_limit_accepted_version", "").first()
            val quoteMetaResponse = safeApiCall {
                quotationRepository.clause(1)
            }
            val quoteMetaResult = quoteMetaResponse.result
            _uiState.update {
                it.copy(
                    // Show the terms dialog until the current version has been accepted
                    shouldShowPackLimitPopup = savedVersion != PACK_LIMIT_TERMS_VERSION,
                    packLimitTermsVersion = PACK_LIMIT_TERMS_VERSION,
                    limitType = quoteMetaResult?.response?.limit,
                    reparationLimit = quoteMetaResult?.response?.fee
                )
            }
        }
    }

    /**
     * Seconds left until expiry, shared by counterTimeForIdValid and the coroutine it launches.
     */
    private var targetTime: Long = 0L

    fun confirm(onSuccess: () -> Unit){
        viewModelScope.launch {
            // Both values must already be in the state; if either is null the request is silently
            // skipped and isLoading is never set.
            val id = _uiState.value.quotationID ?: return@launch
            val confirmData = _uiState.value.confirmRequest ?: return@launch
            _uiState.update { it.copy(isLoading = true) }

            // The first lambda calls confirm again with the same callback and is handed to
            // safeApiCall alongside the actual request.
            val response = safeApiCall(
                { confirm(onSuccess) },
                { quotationRepository.confirm(id, confirmData) })
            val result = response.result

            // An error saying the quote was already created counts as success, so the flow
            // continues as if this call had placed the order.
            val isAlreadyApplyed = if (result?.status == true) {
                true
            } else {
                result?.errorCode == GlobalExpressAPIErrorCode.QUOTE_ALREADY_CREATED.value
            }

            // Error codes are matched to the enum by value; a code with no entry, or a null
            // result, gives no handle type, and both flags stay false.
            val isNearReserveTime =
                GlobalExpressAPIErrorCode.values().firstOrNull { it.value == result?.errorCode }?.handleType == ApiErrorHandleType.POP_NEAR_BOOK_TIME

            val isFarReserveTime =
                GlobalExpressAPIErrorCode.values().firstOrNull { it.value == result?.errorCode }?.handleType == ApiErrorHandleType.POP_OVERDUE_BOOK_TIME

            val timeChoseBlockErrorType = when {
                isNearReserveTime -> TimeChoseBlockErrorType.RserveNearError
                isFarReserveTime -> TimeChoseBlockErrorType.RserveFarError
                else -> null
            }

            // The send button is enabled only on success; any other error leaves it disabled until
            // setQuotationObj enables it again.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    userMessage = response.message,
                    timeChoseBlockErrorType = timeChoseBlockErrorType,
                    isSendButtonEnable = isAlreadyApplyed,
                    requestID = result?.response?.requestId
                )
            }

            // Reads the state just written, so onSuccess and the analytics event fire only for the
            // success cases above.
            if (_uiState.value.isSendButtonEnable){
                onSuccess()

                // bookTime is split on its single space into date and time parts; with no booked
                // time, the current time is formatted in the same layout so the indexes below line
                // up.
                val bookTime = uiState.value.bookTime?.split(" ") ?: LocalDateTime.now().format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                ).split(" ")
                // A price coupon reports its amount, such as "50"; any other type reports its
                // percentage with a suffix, such as 10 giving "10%".
                val couponGet = uiState.value.userCouponObj?.let {
                    if (it.discountType == DiscountType.Price.value) {
                        it.discountAmount.toString()
                    }else{
                        "${it.discountPercentage}%"
                    }
                }
                setMixpanelEventDeliveryOrderSent(
                    paymentType = PayType.DEFAULT.value,
                    origin = uiState.value.getAddressData?.address ?: "",
                    destination = uiState.value.sendAddressData?.address ?: "",
                    reserve = uiState.value.isReserve,
                    serviceDate = bookTime[0],
                    serviceTime = bookTime[1],
                    receiptType = uiState.value.userInvoiceObj?.invoiceType ?: 0,
                    pickupNote = uiState.value.confirmRequest?.getRemarks,
                    deliveryNote = uiState.value.confirmRequest?.sendRemarks,
                    discountAmount = couponGet
                )
            }

        }
    }

    fun setInvoiceData(data: InvoiceObj?){
        _uiState.value = _uiState.value.copy(userInvoiceObj = data)
    }

    /**
     * Clears any earlier reserve-time error, since a newly chosen time has not yet been rejected.
     */
    fun setTime(isReserve: Boolean, bookTime: String?){
        _uiState.update {
            it.copy(isReserve = isReserve, bookTime = bookTime, timeChoseBlockErrorType = null)
        }
    }

    fun setIndexData(indexObj: IndexObj?) {
        _uiState.update {
            it.copy(indexObj = indexObj)
        }
    }

    fun setSelectDonate(donateObj: DonateObj?) {
        _uiState.update {
            it.copy(selectDonate = donateObj)
        }
    }

    fun setGetAddressData(getAddressData: GISGeocodeObj?) {
        _uiState.update {
            it.copy(getAddressData = getAddressData)
        }
    }

    fun setSendAddressData(sendAddressData: GISGeocodeObj?) {
        _uiState.update {
            it.copy(sendAddressData = sendAddressData)
        }
    }

    fun setNCPMData(ncpmObj: NCPMObj?) {
        _uiState.update {
            it.copy(userNCPMObj = ncpmObj)
        }
    }

    fun setCouponData(couponObj: CouponObj?) {
        _uiState.update {
            it.copy(userCouponObj = couponObj)
        }
    }


    fun setQuotationObj(quotationObj: QuotationObj?){
        // Compared before the update so it sees the old id; two nulls also count as the same, so
        // no timer starts then.
        val isSameQuoteId = quotationObj?.id == uiState.value.quotationID
        _uiState.update {
            it.copy(
                quotationObj = quotationObj,
                expireTimeTimeStamp = quotationObj?.expireTimeTimeStamp,
                requestReQuote = false,
                finalFee = if (quotationObj?.feeStatus == true) {
                    "$${quotationObj.finalFee}"
                } else {
                    null
                },
                quotationID = quotationObj?.id ?: uiState.value.quotationID,
                isSendButtonEnable = true
            )
        }
        // Restarting only on a new id keeps repeated updates of the same quote from resetting the
        // countdown.
        if (!isSameQuoteId) {
            _uiState.value.expireTimeTimeStamp?.let { counterTimeForIdValid(it) }
        }
    }

    fun checkIsExpireTime(): Boolean{
        // The expiry stamp is compared in seconds; with no stamp the quote is treated as not
        // expired.
        return _uiState.value.expireTimeTimeStamp?.let {
            (TimeUtil.getEstimateTimeMillis() / 1000 > it)
        } ?: false
    }

    fun counterTimeForIdValid(timeStamp: Long){
        // Cancelling first keeps two countdowns from decrementing targetTime together.
        timerJob?.cancel()
        _uiState.update {
            it.copy(idValidCounterTime = null)
        }
        // Turns the absolute expiry stamp into remaining seconds; a stamp already past gives zero
        // or less, so the loop is skipped and a re-quote is requested at once.
        targetTime = timeStamp - TimeUtil.getEstimateTimeMillis() / 1000

        timerJob = viewModelScope.launch {
            // Each pass shows minutes and seconds, for example 125 seconds as "02:05", then counts
            // one second down after the delay instead of rereading the clock.
            while (targetTime > 0){
                val minutes = targetTime / 60
                val seconds = targetTime % 60
                _uiState.update { state ->
                    state.copy(idValidCounterTime = String.format("%02d:%02d", minutes, seconds))
                }
                delay(1000L)
                targetTime--
            }
            // Reached only when the count runs out; a cancelled job stops at the delay and skips
            // this update.
            _uiState.update { state ->
                state.copy(idValidCounterTime = null, requestReQuote = true)
            }
        }
    }

    fun setConfirmRequest(confirmRequest: ConfirmRequest?){
        _uiState.update {
            it.copy(confirmRequest = confirmRequest)
        }
    }

    fun clearMessage(){
        _uiState.update {
            it.copy(userMessage = null)
        }
    }

    fun setTimeChoseBlockErrorType(timeChoseBlockErrorType: TimeChoseBlockErrorType?) {
        _uiState.update { it.copy(timeChoseBlockErrorType = timeChoseBlockErrorType) }
    }

    fun acceptPackLimitTerms() {
        viewModelScope.launch {
            // The version is written before the popup is hidden, so the next start-up reads a
            // matching version.
            dataStoreManager.writeData("key_pack_limit_accepted_version", PACK_LIMIT_TERMS_VERSION)
            _uiState.update { it.copy(shouldShowPackLimitPopup = false) }
        }
    }

    fun setUiState(uiState: OrderConfirmUiState) {
        // Replaces the whole state, so this discards every value the setters stored.
        _uiState.update { uiState }
    }


}
