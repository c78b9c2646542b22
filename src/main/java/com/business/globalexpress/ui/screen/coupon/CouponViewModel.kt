/*
 * Holds the coupon screen's state in one StateFlow and fills it from CouponRepository calls run in
 * viewModelScope. Creating the view model logs a view event and starts loading the list. A
 * successful addCoupon replaces the list and stores addCouponId, which selectAddCouponObj later
 * matches against that list to choose a coupon. getCouponDetail saves the detail in state, and
 * getCouponDetailBottomSheetModel reads it, so the detail must be loaded before the sheet model
 * has content. Each safeApiCall also receives a reference to the method that made it.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponViewed
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.repository.CouponRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.weltavan.compose.ui.components.pay.CouponDetail
import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheetModel
import com.weltavan.compose.ui.components.pay.DescList

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CouponViewModel(
    private val repository: CouponRepository
) : ViewModel() {

    /**
     * Only this class writes state; callers see the read-only uiState.
     */
    private val _uiState = MutableStateFlow(CouponUiState())
    val uiState: StateFlow<CouponUiState> = _uiState.asStateFlow()

    init {
        setMixpanelEventCouponViewed("即時快遞")
        getCouponList()
    }

    fun getCouponList() {
        // Loading is raised before the coroutine starts, so the UI sees it at once. If the result
        // or its response is missing, couponList becomes null instead of keeping the old list.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val resource = safeApiCall(::getCouponList) {
                repository.getCoupon()
            }
            _uiState.update {
                it.copy(
                    couponList = resource.result?.response?.coupon,
                    isLoading = false,
                    userMessage = resource.result?.message
                )
            }
        }
    }

    fun getCouponDetail(
        topTId: String,
        onSuccess: () -> Unit
    ) {
        // The stored couponDetail is replaced even when the response is missing. onSuccess runs
        // only on SUCCESS and after the update, so the callback sees the new detail.
        viewModelScope.launch {
            val resource = safeApiCall({ getCouponDetail(topTId, onSuccess) }) {
                repository.getCouponDetail(topTId)
            }
            _uiState.update {
                it.copy(
                    isLoading = false,
                    couponDetail = resource.result?.response
                )
            }
            if (resource.status == Resource.Status.SUCCESS)
                onSuccess()
        }
    }

    fun setSelectCoupon(couponObj: CouponObj?) {
        _uiState.update {
            it.copy(
                selectCoupon = couponObj
            )
        }
    }

    fun addCoupon(
        couponCode: String,
        onSuccess: (Boolean,String) -> Unit
    ){
        _uiState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            val request = AddCouponRequest(couponCode)
            val resource = safeApiCall(
                { addCoupon(couponCode, onSuccess) }
            ){
                repository.addCoupon(request)
            }
            // On success, errMsg is cleared and both the list and addCouponId are taken from the
            // same response.
            if(resource.status == Resource.Status.SUCCESS){
                val newList = resource.result?.response
                _uiState.update {
                    it.copy(
                        errMsg = null,
                        couponList = newList?.coupon,
                        addCouponId = newList?.addCouponId,
                        isLoading = false
                    )
                }
                // The flag is true only when tIdArr holds more than one id: two ids give true, one
                // gives false, and a missing array counts as 0.
                onSuccess((newList?.addCouponId?.tIdArr?.size ?: 0) > 1,couponCode)
            }else{
                // On failure the current list is kept and the message stays in errMsg until
                // resetErrorMsg clears it.
                _uiState.update {
                    it.copy(
                        errMsg = resource.message,
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Reads the state at call time, so it relies on addCoupon having stored addCouponId. A coupon
     * with no match or with isEnable false calls onFailure. Otherwise the coupon is selected
     * before onSuccess receives it.
     */
    fun selectAddCouponObj(
        onSuccess: (CouponObj) -> Unit,
        onFailure: () -> Unit
    ){
        (_uiState.value.couponList
            ?.find { it.topTId == _uiState.value.addCouponId?.topTId}).let {
                if(it == null){
                    onFailure()
                }else {
                    if(!it.isEnable){
                        onFailure()
                    }else{
                        setSelectCoupon(it)
                        onSuccess(it)
                    }
                }
            }
    }

    fun resetErrorMsg(){
        _uiState.update { it.copy(errMsg = null) }
    }

    /**
     * Holds a scanned code in state until resetCouponCodeFromQrcode sets it back to null.
     */
    fun addCouponCodeFromQrcode(code: String?) =
        _uiState.update { it.copy(qrCodeCoupon = code) }


    fun resetCouponCodeFromQrcode() =
        _uiState.update { it.copy(qrCodeCoupon = null) }

    /**
     * Built from the current couponDetail snapshot. Missing text fields become empty strings.
     */
    fun getCouponDetailBottomSheetModel(): CouponDetailBottomSheetModel {
        return CouponDetailBottomSheetModel(
            title = _uiState.value.couponDetail?.activityName ?: "",
            couponCode = _uiState.value.couponDetail?.tId ?: "",
            discountString = _uiState.value.couponDetail?.discountAmount.toString(),
            vendorUrl = _uiState.value.couponDetail?.vendorUrl ?: "",
            vendorDisplayName = _uiState.value.couponDetail?.vendorDisplayName ?: "",
            details = getBottomSheetCouponDetail()
        )
    }

    /**
     * Maps each detail section and its descList into the bottom sheet types. Returns an empty list
     * when no detail is loaded.
     */
    private fun getBottomSheetCouponDetail(): List<CouponDetail> {
        return _uiState.value.couponDetail
            ?.couponDetail?.map {
                CouponDetail(
                    title = it.title,
                    descList = it.descList.map { checkI ->
                    DescList(
                        subTitle = checkI.subTitle,
                        desc = checkI.desc
                    )
                })
            } ?: emptyList()
    }
}
