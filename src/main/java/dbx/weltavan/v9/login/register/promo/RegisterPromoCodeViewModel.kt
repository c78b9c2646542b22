/*
 * Holds the state of the registration promo-code screen: the typed code lives in Compose state,
 * the error flag and message live in uiState, and request progress lives in loadApiState. Typing
 * through updatePromoCode clears any shown error. addPromoCode sets Loading, then sends the code,
 * and its callbacks set Success or Error and log the analytics event. While loadApiState is not
 * null, addPromoCode sends nothing, so the screen must call resetLoadingState after handling a
 * result before another submission is accepted.
 */
package dbx.weltavan.v9.login.register.promo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterCouponSent
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.util.LoadApiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 輸入註冊優惠代碼 之 ViewModel。
 *
 * 1. 輸入優惠代碼時，會清除錯誤狀態。
 * 2. 送出優惠代碼後，若 API 回傳錯誤，會顯示錯誤訊息。
 */
class RegisterPromoCodeViewModel(private val tikReferApiHelper: TikReferApiContract) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterPromoCodeUiState())
    val uiState: StateFlow<RegisterPromoCodeUiState> = _uiState.asStateFlow()

    /**
     * Compose state lets the text field read and recompose directly, and only this ViewModel can
     * write it.
     */
    var promoCode by mutableStateOf("")
        private set

    private val _loadApiState: MutableStateFlow<LoadApiState?> = MutableStateFlow(null)
    val loadApiState = _loadApiState.asStateFlow()

    fun updatePromoCode(value: String) {
        promoCode = value
        _uiState.update {
            it.copy(isPromoCodeError = false)
        }
    }

    fun addPromoCode() {
        // Any non-null state (Loading, Success or Error) blocks a request, which stops repeat taps
        // from sending twice; after an Error a retry needs resetLoadingState first.
        if (loadApiState.value != null) return

        // 開始 Loading。
        startLoading()

        // 送出註冊優惠代碼。
        tikReferApiHelper.postTikReferReg(
            promoCode,
            {
                setMixpanelEventForRegisterCouponSent(true, promoCode)
                _loadApiState.update {
                    LoadApiState.Success
                }
            },
            { e ->
                _uiState.update {
                    // The error text shown under the field comes straight from the API error's
                    // msg.
                    it.copy(isPromoCodeError = true, promoCodeErrorMsg = e.msg)
                }
                setMixpanelEventForRegisterCouponSent(false, promoCode)
                _loadApiState.update {
                    LoadApiState.Error()
                }
            }
        )
    }

    /**
     * Public, so the screen can show Loading for other work before a request starts.
     */
    fun startLoading() {
        _loadApiState.update { LoadApiState.Loading }
    }

    fun resetLoadingState() {
        _loadApiState.update { null }
    }
}
