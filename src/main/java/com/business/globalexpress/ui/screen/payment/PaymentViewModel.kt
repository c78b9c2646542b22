/*
 * Keeps the payment screen's state in one StateFlow and runs the payment calls in viewModelScope.
 * Each network method sets isLoading, waits on the repository or CreditHelper, copies the results
 * into the state and then clears isLoading. Callers pass onSuccess lambdas for follow-up steps.
 * The screen sets the coupon choice and clears the bind-limit message directly.
 */
package com.business.globalexpress.ui.screen.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.business.globalexpress.data.local.State
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.repository.PaymentRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import com.weltavan.appapi.utils.helper.CreditHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val repository: PaymentRepository,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so fields a method does not name keep their
     * values.
     */
    private val _uiState = MutableStateFlow(PaymentUiState())

    val uiState: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    fun getPayList() {
        viewModelScope.launch {

            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }

            // safeApiCall wraps the call in a Resource; when result is null, payList and
            // defaultPayment both end up null and only the message is shown.
            val response = safeApiCall(::getPayList) {
                repository.getPayList()
            }

            val payList = response.result?.response?.payList

            // find returns the first entry whose content.default is true, or null if there is
            // none.
            val defaultPaySetting = payList?.find { it.content?.default == true }

            _uiState.update {
                it.copy(
                    isLoading = false,
                    paymentMethodList = payList,
                    defaultPayment = defaultPaySetting,
                    userMessage = response.message
                )
            }
        }
    }

    fun checkBoundListStatusApi(onSuccess:() -> Unit) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }

            try {
                val api = CreditHelper.postLinkCreditCardList()
                if (api.isSuccessful) {
                    // Only SUCCESS and FAIL_9999 are acted on; any other state, or an unsuccessful
                    // HTTP response, changes nothing but the loading flag.
                    when (api.body()?.result?.state) {
                        State.SUCCESS.value -> {
                            onSuccess.invoke()
                        }

                        // toString on a null msg gives the text "null", so bindCardReachLimit is
                        // never null after this branch.
                        State.FAIL_9999.value -> {
                            _uiState.update {
                                it.copy(
                                    bindCardReachLimit = api.body()?.result?.msg.toString()
                                )
                            }
                        }
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }

        }
    }

    fun changeDefaultPaymentMethod(
        selectNCPMObj: NCPMObj?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }
            // A null selection skips the request, but loading is still cleared below.
            selectNCPMObj?.also {
                // This changes the passed object itself before the request, so it stays marked
                // default even if the call fails.
                it.content?.default = true
                val result = safeApiCall {
                    repository.paySetting(it.convertToPaySettingRequest())
                }
                // onSuccess runs before userMessage is updated.
                if (result.status == Resource.Status.SUCCESS) {
                    onSuccess.invoke()
                }
                _uiState.update {
                    it.copy(
                        userMessage = result.message
                    )
                }

            }
            _uiState.update {
                it.copy(
                    isLoading = false
                )
            }

        }
    }

    fun setSelectCouponObj(couponObj: CouponObj?) {
        _uiState.update {
            it.copy(
                selectCouponObj = couponObj
            )
        }
    }

    /**
     * Setting null lets the screen stop showing the bind-limit message.
     */
    fun clearBindingErrorMessage() {
        _uiState.update {
            it.copy(
                bindCardReachLimit = null,
            )
        }
    }
}
