/*
 * Holds the ride-proof sending form and drives its checks, its request and how the result is
 * reported. The screen state lives in one StateFlow of SendProofUiState that every mutator changes
 * through copy. Request progress goes out on a separate StateFlow, and one-shot success or failure
 * messages go out on a buffered channel. The expected order is initialize, then field updates,
 * then submit to check the fields, then sendProof only once submit returns true, since sendProof
 * does no checking of its own. A successful send records the job in the shared SendRideProofCache
 * and can copy the email onto commonBean's customer info.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.lifecycle.ViewModel

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForEmailRequiredConfirmSent
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForEmailRequiredViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class SendProofViewModel(
    private val commonBean: CommonBean,
    serviceApiHelper: ServiceApiContract,
    private val sendRideProofCache: SendRideProofCache
) : ViewModel() {

    /**
     * Amount given to initialize and reported with both analytics events; it stays 0 if initialize
     * is never called.
     */
    private var mActual: Int = 0

    private val _uiState = MutableStateFlow(SendProofUiState())
    val uiState: StateFlow<SendProofUiState> = _uiState.asStateFlow()

    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    /**
     * Buffered so trySend from the request callbacks never suspends; receiveAsFlow hands each
     * event to a single collector, so each message is shown once.
     */
    private val _sendProofEvent = Channel<SendProofEvent>(Channel.BUFFERED)
    val sendProofEvent: Flow<SendProofEvent> = _sendProofEvent.receiveAsFlow()

    private val sendProofApiRepository = SendProofApiRepository(serviceApiHelper)

    fun initialize(actualAmount: Int, email: String? = null) {
        mActual = actualAmount

        // Resets the email, the sync choice and both error flags but keeps any taxId already
        // typed; a null email becomes empty, which leaves the button disabled.
        _uiState.update {
            it.copy(
                email = email ?: "",
                syncEmailToMember = true,
                isShowTaxIdError = false,
                isShowEmailError = false
            )
        }
        updateConfirmButtonEnabled()
    }

    fun updateTaxId(taxId: String) {
        _uiState.update { it.copy(taxId = taxId) }
    }

    fun updateEmail(email: String) {
        _uiState.update { it.copy(email = email) }
        updateConfirmButtonEnabled()
    }

    fun setUpdateSyncEmail(isChecked: Boolean) {
        _uiState.update { it.copy(syncEmailToMember = isChecked) }
    }

    fun submit(): Boolean {
        // Both rules are checked before the single update so both error flags change together; the
        // result is true only when neither check fails.
        val isTaxIdValid = SendProofRule.isTaxIdValid(_uiState.value.taxId)
        val isEmailValid = SendProofRule.isEmailValid(_uiState.value.email)

        _uiState.update {
            it.copy(
                isShowTaxIdError = !isTaxIdValid,
                isShowEmailError = !isEmailValid
            )
        }
        return isTaxIdValid && isEmailValid
    }

    fun sendProof(jobId: String, driverNumber: String) {
        setAnalyticsEventEmailRequiredConfirmSent(jobId)
        _loadingState.value = ApiLoadingState.Loading
        // The request gets the state as it is at call time, while the success callback reads
        // uiState again when it runs.
        sendProofApiRepository.sendProof(jobId, driverNumber, _uiState.value, {
            _loadingState.value = ApiLoadingState.Success(Unit)
            sendRideProofCache.markSent(jobId, uiState.value.email)
            if (_uiState.value.syncEmailToMember) {
                commonBean.customerInfo.email = uiState.value.email
            }
            _sendProofEvent.trySend(SendProofEvent.SendSuccess(R.string.ride_certificate_title_send_success))
        }, {
            _loadingState.value = ApiLoadingState.Error()
            _sendProofEvent.trySend(SendProofEvent.SendFail(R.string.ride_certificate_title_send_failed_retry))
        })
    }

    fun setAnalyticsEventEmailRequiredViewed(jobId: String) {
        setAnalyticsEventForEmailRequiredViewed(jobId, mActual, _uiState.value.syncEmailToMember)
    }

    fun setAnalyticsEventEmailRequiredConfirmSent(jobId: String) {
        setAnalyticsEventForEmailRequiredConfirmSent(
            jobId,
            mActual,
            _uiState.value.syncEmailToMember,
            _uiState.value.taxId.ifBlank { null }
        )
    }

    override fun onCleared() {
        super.onCleared()
        sendProofApiRepository.dispose()
    }

    /**
     * Only a non-empty email enables the button, so updateTaxId never calls this; an email of one
     * space already enables it.
     */
    private fun updateConfirmButtonEnabled() {
        _uiState.update { it.copy(confirmButtonEnabled = it.email.isNotEmpty()) }
    }
}
