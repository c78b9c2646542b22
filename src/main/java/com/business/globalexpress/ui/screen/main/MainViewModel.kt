/*
 * Holds the state for the main order screen: one immutable MainUiState is kept in a
 * MutableStateFlow and replaced through copy() calls, so each change becomes a new emission to
 * collectors of uiState. Mission bar polling starts once the GBG token readiness flow turns true.
 * It stops only through stopGetMissionBar. A Boolean flag guards against starting a second poll
 * collector. Screen input (addresses, invoice, NCPM, fees, coupon, time) is stored by setters,
 * checked together by refreshValidationState, and each resulting error flag can be cleared one at
 * a time.
 */
package com.business.globalexpress.ui.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.local.AppSession
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.remote.polling.MissionBarPoller
import com.business.globalexpress.data.repository.MissionBarRepository
import com.business.globalexpress.data.repository.RatingListRepository
import com.business.globalexpress.ui.screen.QuotationErrorMessage
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.google.android.gms.common.util.VisibleForTesting
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(
    private val appSession: AppSession,
    private var missionBarPoller: MissionBarPoller,
    private val missionBarRepository: MissionBarRepository,
    private val ratingListRepository: RatingListRepository
) : ViewModel() {
    /**
     * Only this class writes the state; other classes read it through the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    /**
     * Token readiness is exposed straight from appSession.tokenManager, so this view model never
     * sets it.
     */
    val isGbgTokenReady: StateFlow<Boolean> = appSession.tokenManager.isGBGTokenReady.asStateFlow()

    /**
     * The setter is marked visible for testing so a test can preset the flag; it tracks whether
     * polling was started, and it is not a coroutine Job.
     */
    @set:VisibleForTesting
    var missionBarPollingJob: Boolean = false

    init {
        viewModelScope.launch {
            // StateFlow emits only when the value changes, so a stop followed by a restart needs
            // another false-to-true change of token readiness, or a direct call to
            // startGetMissionBar.
            isGbgTokenReady.collect { isReady ->
                if (isReady && !missionBarPollingJob) {
                    startGetMissionBar()
                }
            }
        }
    }

    fun startGetMissionBar() {
        // If no polling interval is configured, this returns before the flag is set, so a later
        // ready emission can try again.
        val missionBarTtl = appSession.appConfig.pollingIntervalObj?.orderMissionBar ?: return
        Logger.d("startGetMissionBar: $missionBarTtl")
        if (!missionBarPollingJob) {
            missionBarPollingJob = true // 避免重複啟動
            viewModelScope.launch {
                // The configured interval is multiplied by 1000 before being passed to poll; for
                // example, 5 becomes 5000.
                missionBarPoller.poll(missionBarTtl.times(1000L)).collect { resource ->
                    val missionBarObj = resource.result?.response
                    // Every emission overwrites missionBarObj, so an emission without a response
                    // sets it to null.
                    _uiState.update {
                        it.copy(
                            missionBarObj = missionBarObj)
                    }
                }
            }
        }
    }

    /**
     * Fetches the mission bar once, without polling; on any status other than SUCCESS the previous
     * missionBarObj stays.
     */
    fun getMissionBar() {
        viewModelScope.launch {
            // The first lambda passed to safeApiCall calls this same method again; the second
            // lambda does the actual repository request.
            val result = safeApiCall({ getMissionBar() }, {
                missionBarRepository.missionBar()
            })
            if (result.status == Resource.Status.SUCCESS) {
                _uiState.update {
                    it.copy(
                        missionBarObj = result.result?.response)
                }
            }
        }
    }

    /**
     * Clearing the flag first lets a later startGetMissionBar call start a new poll collector
     * after the poller is closed.
     */
    fun stopGetMissionBar() {
        missionBarPollingJob = false
        missionBarPoller.close()
    }

    fun setIndexData(indexObj: IndexObj?) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(indexObj = indexObj)
            }
        }
    }

    /**
     * 檢查取件、收件、發票、NCPM、費用資訊是否齊全；回傳是否全部就緒，
     * 並同步更新 validationState。
     */
    fun refreshValidationState(): Boolean {
        val pickupReady = uiState.value.getAddressData != null
        val deliveryReady = uiState.value.sendAddressData != null
        val invoiceReady = uiState.value.userInvoiceObj != null
        val ncpmReady = uiState.value.userNCPMObj != null
        val feeReady = uiState.value.finalFee != null
        // A missing finalFee makes the result false but sets no error flag, because
        // ValidationState has no fee field; for example, if only finalFee is null, this returns
        // false and all four error flags are false.
        val allReady = pickupReady && deliveryReady && invoiceReady && ncpmReady && feeReady

        // The whole ValidationState is rebuilt, so a flag cleared earlier is set again if its
        // field is still null.
        _uiState.update {
            it.copy(
                validationState = ValidationState(
                    hasGetAddressError = !pickupReady,
                    hasSendAddressError = !deliveryReady,
                    hasInvoiceError = !invoiceReady,
                    hasNCPMError = !ncpmReady
                )
            )
        }
        return allReady
    }

    /**
     * isReserve and bookTime are written in one update, so collectors never see one changed
     * without the other.
     */
    fun setTime(isReserve: Boolean, bookTime: String?) {
        _uiState.update {
            it.copy(isReserve = isReserve, bookTime = bookTime)
        }
    }

    fun getRatingList() {
        viewModelScope.launch {
            val result = safeApiCall { ratingListRepository.ratingList() }

            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val data = result.result?.response

                    _uiState.update {
                        // Only the first rating entry is kept; an empty or missing list stores
                        // null, and a failed call leaves the old value.
                        it.copy(ratingListObj = data?.data?.firstOrNull())
                    }
                }
                else -> {

                }
            }
        }
    }

    fun clearRatingList() {
        _uiState.update {
            it.copy(ratingListObj = null)
        }
    }

    fun setInvoiceData(invoiceObj: InvoiceObj?) {
        _uiState.update {
            it.copy(userInvoiceObj = invoiceObj)
        }
    }

    fun setNCPMData(ncpmObj: NCPMObj?) {
        _uiState.update {
            it.copy(userNCPMObj = ncpmObj)
        }
    }

    /**
     * fee and finalFee are set separately, and only finalFee counts toward refreshValidationState.
     */
    fun setFee(fee: Int?) {
        _uiState.update {
            it.copy(
                fee = fee,
            )
        }
    }

    fun setFinalFee(finalFee: Int?) {
        _uiState.update {
            it.copy(
                finalFee = finalFee,
            )
        }
    }

    fun setCouponData(couponObj: CouponObj?) {
        _uiState.update {
            it.copy(
                userCouponObj = couponObj
            )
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

    fun setConfirmRequestData(confirmRequest: ConfirmRequest?) {
        _uiState.update {
            it.copy(confirmRequest = confirmRequest)
        }
    }

    fun setIsMainPagerShimmer(isShimmer: Boolean) {
        _uiState.update {
            it.copy(isMainPagerShimmer = isShimmer)
        }
    }

    /**
     * Each clear method resets one flag and copies the other flags unchanged from the current
     * validationState.
     */
    fun clearGetAddressError() {
        _uiState.update {
            it.copy(validationState = it.validationState.copy(hasGetAddressError = false))
        }
    }

    fun clearSendAddressError() {
        _uiState.update {
            it.copy(validationState = it.validationState.copy(hasSendAddressError = false))
        }
    }

    fun clearNCPMError() {
        _uiState.update {
            it.copy(validationState = it.validationState.copy(hasNCPMError = false))
        }
    }

    fun clearInvoiceError() {
        _uiState.update {
            it.copy(validationState = it.validationState.copy(hasInvoiceError = false))
        }
    }

    fun setQuotationErrorMessage(quotationErrorMessage: QuotationErrorMessage?) {
        _uiState.update {
            it.copy(quotationErrorMessage = quotationErrorMessage)
        }
    }
}
