/*
 * Holds the password and confirmation text as Compose state and exposes length bounds and error
 * flags through a StateFlow of SetPasswordUiState. Each update function filters input and clears
 * that field's error flag. checkUserInput then recomputes both flags together and reports whether
 * the form may proceed.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.regex.Pattern

class SetPasswordViewModel(
    baseCommonBean: CommonBean?  = null,
) : ViewModel() {

    init {
        // Passes a message to setMixpanelForAndroidDebug when the injected bean is not the
        // application's shared commonBean.
        if(baseCommonBean != WeltaVanApplication.commonBean) setMixpanelForAndroidDebug("SetPW koin !== dagger")
    }

    var password by mutableStateOf("")
        private set
    var confirmPassword by mutableStateOf("")
        private set

    /**
     * Bounds come from defaultParameter, falling back to 6 and 11 when the bean or parameter is
     * null.
     */
    private val _uiState = MutableStateFlow(SetPasswordUiState(
        baseCommonBean?.defaultParameter?.memPwdLenMin ?: 6,
        baseCommonBean?.defaultParameter?.memPwdLenMax ?: 11
    ))
    val uiState: StateFlow<SetPasswordUiState> = _uiState.asStateFlow()

    fun updatePassword(value: String) {
        // Input containing any matched symbol is dropped whole, so the old value and error flag
        // both stay.
        if (!containsEmoji(value)) {
            password = value
            _uiState.update { it.copy(isPasswordError = false) }
        }
    }

    fun updateConfirmPassword(value: String) {
        if (!containsEmoji(value)) {
            confirmPassword = value
            _uiState.update { it.copy(isConfirmPasswordError = false) }
        }
    }

    /**
     * \p{So} matches any Unicode "other symbol" character, so one such character anywhere is
     * enough to reject.
     */
    private fun containsEmoji(emailStr: String): Boolean =
        Pattern.compile("\\p{So}+", Pattern.CASE_INSENSITIVE).matcher(emailStr).find()

    /**
     * Both checks always run, so both flags are refreshed even when the first fails; only the
     * minimum length is checked here.
     */
    fun checkUserInput(): Boolean {
        val isPasswordError = password.length < uiState.value.minPasswordLength

        // With minimum 6, password "abc12" and confirmation "abc12" give a length error but no
        // mismatch error.
        val isConfirmPasswordError = confirmPassword != password

        _uiState.update { it.copy(
            isPasswordError = isPasswordError,
            isConfirmPasswordError = isConfirmPasswordError,
        ) }

        return !isPasswordError && !isConfirmPasswordError
    }


}
