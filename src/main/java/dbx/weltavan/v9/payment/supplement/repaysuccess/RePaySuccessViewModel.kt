/*
 * Holds the re-pay success screen's data and the outcome of a check for further arrears in two
 * state flows. setRePayObj copies a repayment object into the UI state. checkIsNeedOtherRePay
 * marks the check as loading, requests the customer's arrears list through the dispatch helper,
 * and then sets either a page to open or an error. resetLoadingState puts the outcome back to
 * null, its starting value.
 */
package dbx.weltavan.v9.payment.supplement.repaysuccess

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RePaySuccessViewModel(
    private val commonBean: CommonBean,
    private val dispatchQueryApiHelper: DispatchQueryApiContract
) : ViewModel() {
    private val _uiState = MutableStateFlow(RePaySuccessUiState())
    val uiState: StateFlow<RePaySuccessUiState> = _uiState.asStateFlow()


    private val _loadingApiState = MutableStateFlow<RePaySuccessApiLoadingState?>(null)
    val loadingApiState: StateFlow<RePaySuccessApiLoadingState?> = _loadingApiState.asStateFlow()


    init {
        // If the injected bean is not equal to the application-wide one, a debug analytics event
        // is recorded; nothing else changes.
        if (commonBean != WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("RePaySuccess koin !== dagger")
        }
    }

    fun setRePayObj(rePayObj: RePayObj?) {
        _uiState.update {
            it.copy(rePayObj = rePayObj)
        }
    }

    fun checkIsNeedOtherRePay() {
        _loadingApiState.update {
            RePaySuccessApiLoadingState.Loading
        }
        dispatchQueryApiHelper.postArrearsList(
            request = ArrearsListRequest(cAliasId = commonBean.customerInfo.cAliasId),
            onSuccess = { result: ArrearsListResult ->
                if (result.data?.arrearsDetails?.isNotEmpty() == true) {
                    _loadingApiState.update {
                        RePaySuccessApiLoadingState.GoToSupplementPage
                    }
                } else {
                    _loadingApiState.update {
                        RePaySuccessApiLoadingState.GoToHomePage
                    }
                }
            },
            onError = { errMsg: String ->
                _uiState.update {
                    // The message is stored before Error is emitted, so a collector that reacts to
                    // Error already finds it in uiState.
                    it.copy(apiErrorMsg = errMsg)
                }
                _loadingApiState.update {
                    RePaySuccessApiLoadingState.Error
                }
            }
        )
    }

    fun resetLoadingState() {
        _loadingApiState.update {
            null
        }
    }
}
