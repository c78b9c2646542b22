/*
 * Drives the business signing login screen: tax ID, employee ID and the remember flag live in a UI
 * state flow, while API progress goes to a separate loading state flow. A login click validates
 * both inputs, then checks the tax ID with postChkAcctByCompNo and, only when that returns the
 * success state, checks both IDs with postChkAcctByCompEmpNo, carrying the factor from the first
 * reply. A successful second check saves the IDs, remember flag, account result and factor to
 * preferences, sets BusinessSigningDataSingleton.isLoginSuccess and raises goToFactor2 or
 * goToFactor3.
 */
package dbx.weltavan.v9.payment.signing.login

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForBusinessLoginSuccess
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForEnterpriseSeemoreClicked
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.JsonManager
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import dbx.weltavan.v9.payment.signing.model.BusinessPaymentUrls
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel for the Business Signing Login screen.
 */
class BusinessSigningLoginViewModel(
    private val signingApiHelper: SigningApiContract
) : ViewModel() {

    /**
     * Holds form values, error flags and navigation flags; every change goes through update with
     * copy, so collectors always receive a new state object.
     */
    private val _uiState = MutableStateFlow(BusinessSigningLoginUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Shared by both API steps: each call sets Loading first, then Success or Error; it starts as
     * Idle.
     */
    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    // Enterprise login URL parsed from the remote config JSON, null when missing or invalid
    private val businessSigningUrl: String? =
        RemoteConfigManager.getConfigValueBusinessPaymentUrls()
            ?.takeIf { it.isNotBlank() }
            ?.let { json ->
                runCatching {
                    // Parse exceptions are caught by runCatching, logged and turned into null, so
                    // a bad config value cannot break construction; the property is computed once,
                    // when the ViewModel is built.
                    JsonManager.gson.fromJson<BusinessPaymentUrls>(
                        json,
                        object : TypeToken<BusinessPaymentUrls>() {}.type
                    )
                }.onFailure { e ->
                    val errorMsg = if (e is JsonSyntaxException) {
                        "Invalid JSON format: $json"
                    } else {
                        "Failed to parse JSON to BusinessPaymentUrls: ${e.message}"
                    }
                    LogTool.e(errorMsg)
                }
                    .getOrNull()
            }
            ?.enterpriseLogin

    /**
     * A missing remember flag counts as false, and then the current taxId and employeeId are kept;
     * isRememberIt is set to the stored flag either way.
     */
    fun initData() {
        val isRemembered = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.REMEMBER_TAX_EMPLOYEE) ?: false
        val savedTaxId: String? = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_TAX_ID)
        val savedEmployeeId: String? = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID)
        
        _uiState.update { currentState ->
             currentState.copy(
                 taxId = if (isRemembered) savedTaxId else currentState.taxId,
                 employeeId = if (isRemembered) savedEmployeeId else currentState.employeeId,
                 isRememberIt = isRemembered
             )
        }
    }

    fun clickToLogin(context: Context) {
        checkTaxIdIsValid()
        checkEmployeeIdIsValid()

        if (!_uiState.value.isShowTaxIdErrorMsg && !_uiState.value.isShowEmployeeIdErrorMsg) {
            postChkAcctByCompNoFlow(context)
        }
    }

    private fun postChkAcctByCompNoFlow(context: Context) {
        // A null ID ends the flow without a request and without touching the loading state.
        val compNo = _uiState.value.taxId ?: return
        val empNo = _uiState.value.employeeId ?: return
        
        _loadingState.value = ApiLoadingState.Loading

        signingApiHelper.postChkAcctByCompNo(
            compNo,
            onSuccess = { chkRep ->
                if (chkRep.s != SigningStateType.SUCCESS.value) {
                    // A non-success state from the first check gives an Error with no message, and
                    // the second check is skipped.
                    _loadingState.value = ApiLoadingState.Error()
                } else {
                    _loadingState.value = ApiLoadingState.Success(Unit)
                    // The factor from this first reply, possibly null, decides navigation after
                    // the second check.
                    postChkAcctByCompEmpNoFlow(context, compNo, empNo, chkRep.factor)
                }
            },
            onError = {
                _loadingState.value = ApiLoadingState.Error()
            }
        )
    }

    private fun postChkAcctByCompEmpNoFlow(context: Context, taxId: String, employId: String, factor: Int?) {
        _loadingState.value = ApiLoadingState.Loading

        signingApiHelper.postChkAcctByCompEmpNo(
            taxId,
            employId,
            onSuccess = { chkRep ->
                when (chkRep.s) {
                    // Ignored errors leave the loading state untouched
                    SigningStateType.IGNORE_ERROR.value -> Unit
                    SigningStateType.SUCCESS.value -> {
                        _loadingState.value = ApiLoadingState.Success(Unit)
                        // The stored factor is removed before handleFactorCases may write a new
                        // one, so a factor other than 2 or 3 leaves no factor saved.
                        clearSigningFactorKey()
                        handleFactorCases(taxId, employId, factor, _uiState.value.isRememberIt, chkRep)
                        setAnalyticsEventForBusinessLoginSuccess()
                    }
                    else -> {
                        // The string resource is formatted with the server message and the numeric
                        // state converted to text.
                        val errorMsg = context.getString(R.string.signing_error_rmsg, chkRep.rmsg, chkRep.s.toString())
                        _loadingState.value = ApiLoadingState.Error(errorMsg)
                    }
                }
            },
            onError = { throwable ->
                _loadingState.value = ApiLoadingState.Error(throwable.message)
            }
        )
    }

    /**
     * Only factors 2 and 3 do anything; null or any other value leaves preferences, the singleton
     * and the navigation flags untouched, even though the loading state is already Success.
     */
    private fun handleFactorCases(
        taxId: String,
        employId: String,
        factor: Int?,
        isCkRememberId: Boolean,
        chkAcctByCompEmpNoRep: ChkAcctByCompEmpNoResult
    ) {
        when (factor) {
            2 -> {
                putPreferences(taxId, employId, isCkRememberId, chkAcctByCompEmpNoRep, 2)
                BusinessSigningDataSingleton.isLoginSuccess = true
                _uiState.update { it.copy(goToFactor2 = true) }
            }
            3 -> {
                putPreferences(taxId, employId, isCkRememberId, chkAcctByCompEmpNoRep, 3)
                BusinessSigningDataSingleton.isLoginSuccess = true
                _uiState.update { it.copy(goToFactor3 = true) }
            }
        }
    }

    /**
     * Writes all five signing keys together; the IDs are stored even when isCkRememberId is false,
     * and initData then ignores them.
     */
    private fun putPreferences(
        taxId: String,
        employee: String,
        isCkRememberId: Boolean,
        chkAcctByCompEmpNoRep: ChkAcctByCompEmpNoResult,
        factor: Int
    ) {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.REMEMBER_TAX_EMPLOYEE, isCkRememberId)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_TAX_ID, taxId)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID, employee)
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.SIGNING_CHECK_ACCOUNT_STATUS, chkAcctByCompEmpNoRep)
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SIGNING_FACTOR, factor)
    }

    /**
     * The analytics event is recorded even when no URL is configured, in which case null is
     * returned.
     */
    fun onClickMoreInfo(): String? {
        setAnalyticsEventForEnterpriseSeemoreClicked()
        return businessSigningUrl
    }

    private fun clearSigningFactorKey() {
        PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.SIGNING_FACTOR)
    }

    // UI State Updaters
    fun updateTaxId(taxId: String) {
        _uiState.update { it.copy(taxId = taxId) }
    }

    /**
     * The tax ID error flag becomes true when the current tax ID starts with a space.
     */
    private fun checkTaxIdIsValid() {
        _uiState.update { it.copy(isShowTaxIdErrorMsg = checkInputStringIsValid(_uiState.value.taxId)) }
    }
    
    fun resetTaxIdErrorStatus() {
         _uiState.update { it.copy(isShowTaxIdErrorMsg = false) }
    }

    fun updateEmployeeId(employeeId: String) {
         _uiState.update { it.copy(employeeId = employeeId) }
    }

    private fun checkEmployeeIdIsValid() {
         _uiState.update { it.copy(isShowEmployeeIdErrorMsg = checkInputStringIsValid(_uiState.value.employeeId)) }
    }
    
    fun resetEmployeeIdErrorStatus() {
         _uiState.update { it.copy(isShowEmployeeIdErrorMsg = false) }
    }
    
    /**
     * Returns true, meaning an error is shown, only when the value begins with a space; null,
     * empty or a value such as "A1" gives false.
     */
    private fun checkInputStringIsValid(value: String?): Boolean {
        return value != null && value.startsWith(" ")
    }
    
    fun updateRememberDataStatus(isRememberIt: Boolean) {
        _uiState.update { it.copy(isRememberIt = isRememberIt) }
    }

    /**
     * Example: taxId "12345678", employeeId "E01" and both error flags false enable the button; an
     * empty employeeId disables it.
     */
    fun checkConfirmBtnIsEnable(): Boolean {
        return !_uiState.value.taxId.isNullOrEmpty() && 
               !_uiState.value.employeeId.isNullOrEmpty() && 
               !_uiState.value.isShowTaxIdErrorMsg && 
               !_uiState.value.isShowEmployeeIdErrorMsg
    }
}
