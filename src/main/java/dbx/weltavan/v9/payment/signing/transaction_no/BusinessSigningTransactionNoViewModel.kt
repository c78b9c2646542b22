/*
 * Drives the business signing transaction-number step by holding the entered number in a UI state
 * flow and the check request's progress in a separate loading flow. Text input goes through
 * updateTransactionNo, which stores it and recomputes whether the confirm button is enabled. On
 * submit, postCheckTransactionNoApi first validates locally, then sends tax id, employee id and
 * number to postChkTransNo. A successful reply persists the number, sets the shared
 * transaction-page flag and marks checkTransactionNoSuccess, while any failure only sets an error
 * loading state.
 */
package dbx.weltavan.v9.payment.signing.transaction_no

import android.content.Context
import androidx.lifecycle.ViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BusinessSigningTransactionNoViewModel(
    private val signingAccountPrefsHelper: SigningAccountPrefsHelper,
    private val signingApiHelper: SigningApiContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(BusinessSigningTransactionNoUiState())
    val uiState: StateFlow<BusinessSigningTransactionNoUiState> = _uiState.asStateFlow()

    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    /**
     * Clears only the error flag; the entered number and button state stay as they are.
     */
    fun resetTransactionNoErrorStatus() {
        _uiState.update { it.copy(isShowTransactionNoErrMsg = false) }
    }

    /**
     * Only emptiness is checked here, so input such as " " still enables the button; the
     * leading-space rule is applied only on submit.
     */
    fun checkConfirmButtonEnabled() {
        val isConfirmButtonEnabled = !uiState.value.transactionNo.isNullOrEmpty()
        _uiState.update {
            it.copy(
                confirmButtonEnabled = isConfirmButtonEnabled
            )
        }
    }

    /**
     * A null number counts as invalid through the elvis fallback; " 123" gives true, while "123 "
     * gives false because only a leading space is tested.
     */
    private fun checkTransactionNoIsInvalid(): Boolean {
        // 交易單號為空或以空白開頭時,顯示錯誤提示
        val isShowErrMsg = uiState.value.transactionNo?.startsWith(" ") ?: true

        // The flag is written to state so the error message shows, and also returned so the caller
        // can stop.
        _uiState.update { it.copy(isShowTransactionNoErrMsg = isShowErrMsg) }
        return isShowErrMsg
    }

    fun postCheckTransactionNoApi(context: Context) {
        // Returning here happens before Loading is set, so invalid input leaves loadingState
        // untouched.
        if (checkTransactionNoIsInvalid()) return

        _loadingState.value = ApiLoadingState.Loading

        val taxId: String = signingAccountPrefsHelper.getTaxId()
        val employeeId: String = signingAccountPrefsHelper.getEmployeeId()
        // A null number was already rejected by the check above, so this empty fallback only
        // satisfies the non-null type.
        val transactionNo: String = uiState.value.transactionNo ?: ""

        signingApiHelper.postChkTransNo(
            taxId, employeeId, transactionNo,
            {
                // Both a missing state code and any code other than the SUCCESS value are treated
                // as failure; a missing code appears as "null" in the error text.
                if (it.s == null || it.s != SigningStateType.SUCCESS.value) {
                    val rmsg = it.rmsg ?: ""
                    val errorMsg: String = context.getString(R.string.signing_error_rmsg, rmsg, it.s.toString())
                    _loadingState.value = ApiLoadingState.Error(errorMsg)
                } else {
                    _loadingState.value = ApiLoadingState.Success(Unit)
                    // The number is persisted and the singleton flag set only after the server
                    // accepts it.
                    saveTransactionNo(transactionNo)
                    BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = true
                    _uiState.update {
                        it.copy(
                            checkTransactionNoSuccess = true
                        )
                    }
                }
            },
            {
                _loadingState.value = ApiLoadingState.Error(it.message)
            }
        )
    }

    private fun saveTransactionNo(transactionNo: String) = PreferenceDataStoreManager.putValue(
        PreferenceDataStoreKey.SIGNING_TRANSACTION, transactionNo
    )

    fun updateTransactionNo(transactionNo: String) {
        _uiState.update {
            it.copy(
                transactionNo = transactionNo
            )
        }
        // The button state is recomputed from the value just stored, keeping the two in step on
        // every keystroke.
        checkConfirmButtonEnabled()
    }

}
