/*
 * A view model for the auto-login screen. It publishes screen state as a StateFlow, and it sends
 * one-off API results and navigation events through buffered channels that are read as flows. The
 * privacy status request can start early through preloadPrivacyStatus. Its result is kept in
 * pendingPrivacyStatusState until handleAutoLoginFinalStep releases it, or it is sent at once if
 * the final step has already happened. A request id guarded by a lock drops results from requests
 * that were superseded, and a retry is allowed only after an error has been sent.
 */
package dbx.weltavan.v9.login.auto_login

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.ConfirmReadPrivacyRequest
import dbx.weltavan.v9.base.model.api_request.GetPrivacyStatusRequest
import dbx.weltavan.v9.base.network.helper.privacy.PrivacyApiContract
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sent when the final step comes before any privacy status result, so the screen gets an error it
 * can retry.
 */
private const val PRIVACY_STATUS_NOT_READY_ERROR_MESSAGE = "Privacy status is not ready"

class AutoLoginViewModel(
    private val commonBean: CommonBean,
    private val privacyApiHelper: PrivacyApiContract
) : ViewModel() {

    // ────────────────── UI 狀態 & 事件 ──────────────────
    private val _uiState = MutableStateFlow(AutoLoginUiState())
    val uiState: StateFlow<AutoLoginUiState> = _uiState.asStateFlow()

    /**
     * The buffered capacity lets the API callbacks use trySend without suspending, and
     * receiveAsFlow hands each value to a single collector.
     */
    private val loadApiStateChannel = Channel<AutoLoginApiState>(Channel.BUFFERED)
    val loadApiState: Flow<AutoLoginApiState> = loadApiStateChannel.receiveAsFlow()

    private val autoLoginEventChannel = Channel<AutoLoginEvent>(Channel.BUFFERED)
    val autoLoginEvent: Flow<AutoLoginEvent> = autoLoginEventChannel.receiveAsFlow()

    val isReleaseBuild = true

    // Preference
    private val helperPagePrefs: HelperPagePrefs by lazy {
        HelperPagePrefs()
    }
    private val privacyStatusStateLock = Any()
    /**
     * Set once by preloadPrivacyStatus, so repeated calls do not start a second request.
     */
    private var hasRequestedPrivacyStatus = false
    /**
     * Once this is true, results go straight to the channel and any later preload is ignored.
     */
    private var isAutoLoginFinalStepReady = false
    private var canRetryPrivacyStatus = false
    /**
     * Raised by every request and by the final step, and callbacks whose captured id no longer
     * matches are dropped. For example, a preload takes id 1 and the final step raises it to 2, so
     * the late result of request 1 is discarded and the not-ready error stands.
     */
    private var privacyStatusRequestId = 0L
    /**
     * Holds the newest result that arrived before the final step, and null means none has arrived.
     */
    private var pendingPrivacyStatusState: AutoLoginApiState? = null

    fun proceedToMain() {
        autoLoginEventChannel.trySend(AutoLoginEvent.ProceedToMain)
    }

    fun loadPromotionMode() {
        viewModelScope.launch {
            // Suspends until the remote config is ready, so the mode read next comes from that
            // config.
            RemoteConfigManager.awaitConfigReady()
            val configValueAppPromotionMode = RemoteConfigManager.getConfigValueAppPromotionMode()
            _uiState.update {
                it.copy(isPromotionModeEnabled = configValueAppPromotionMode)
            }
        }
    }

    fun preloadPrivacyStatus() {
        val shouldRequest = synchronized(privacyStatusStateLock) {
            if (hasRequestedPrivacyStatus || isAutoLoginFinalStepReady) {
                false
            } else {
                hasRequestedPrivacyStatus = true
                true
            }
        }
        if (shouldRequest) {
            requestPrivacyStatus()
        }
    }

    fun handleAutoLoginFinalStep() {
        synchronized(privacyStatusStateLock) {
            if (isAutoLoginFinalStepReady) return
            isAutoLoginFinalStepReady = true
            // Raising the id here voids any preload still in flight, so its result cannot follow
            // the error or status already sent below.
            privacyStatusRequestId += 1

            val pendingState = pendingPrivacyStatusState
                ?: AutoLoginApiState.GetPrivacyStatusError(PRIVACY_STATUS_NOT_READY_ERROR_MESSAGE)
            pendingPrivacyStatusState = null
            // Only an error turns on retryPrivacyStatus, and a success leaves retry turned off.
            canRetryPrivacyStatus = pendingState is AutoLoginApiState.GetPrivacyStatusError
            loadApiStateChannel.trySend(pendingState)
        }
    }

    fun retryPrivacyStatus() {
        val shouldRequest = synchronized(privacyStatusStateLock) {
            if (!canRetryPrivacyStatus) {
                false
            } else {
                // The flag is cleared under the lock before the request starts, so two quick calls
                // cannot start two requests.
                canRetryPrivacyStatus = false
                true
            }
        }
        if (shouldRequest) {
            requestPrivacyStatus()
        }
    }

    // 隱私權相關
    private fun requestPrivacyStatus() {
        // The id is taken under the lock, while the network call runs outside it.
        val requestId = synchronized(privacyStatusStateLock) {
            privacyStatusRequestId += 1
            privacyStatusRequestId
        }
        privacyApiHelper.getPrivacyStatus(
            request = GetPrivacyStatusRequest(
                caid = commonBean.customerInfo.cAliasId ?: 0L
            ),
            onSuccess = {
                savePrivacyStatusState(
                    requestId,
                    AutoLoginApiState.GetPrivacyStatusSuccess(it.data?.isAccepted)
                )
            },
            onError = {
                savePrivacyStatusState(
                    requestId,
                    AutoLoginApiState.GetPrivacyStatusError(it)
                )
            }
        )
    }

    // Results of superseded requests are dropped; before the final step the result is held back.
    private fun savePrivacyStatusState(requestId: Long, state: AutoLoginApiState) {
        synchronized(privacyStatusStateLock) {
            if (requestId != privacyStatusRequestId) return
            if (isAutoLoginFinalStepReady) {
                canRetryPrivacyStatus = state is AutoLoginApiState.GetPrivacyStatusError
                loadApiStateChannel.trySend(state)
            } else {
                pendingPrivacyStatusState = state
            }
        }
    }

    fun confirmReadPrivacy() {
        privacyApiHelper.confirmReadPrivacy(
            request = ConfirmReadPrivacyRequest(
                deviceBrand = "${Build.BRAND} ${Build.MODEL}".trim(),
                caid = commonBean.customerInfo.cAliasId ?: 0L,
            ),
            onSuccess = {
                loadApiStateChannel.trySend(AutoLoginApiState.ConfirmReadPrivacySuccess)
            },
            onError = {
                loadApiStateChannel.trySend(AutoLoginApiState.ConfirmReadPrivacyError(it))
            }
        )
    }

    fun getPrivacyPolicyUrl(): String {
        return helperPagePrefs.getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)
    }

    override fun onCleared() {
        privacyApiHelper.dispose()
        super.onCleared()
    }
}
