/*
 * Keeps the state of a profile editing screen. Compose-observable fields hold loaded and edited
 * values, and a StateFlow of ProfileUiState holds error flags and password bounds. Setters write
 * the fields directly. The check methods validate input through StringFormatUtil or TimeUtil, set
 * the matching error flag, and run their callback only on success. Birthdays move between an
 * eight-digit form and a spaced slash layout, and phone-change eligibility is asked of
 * memberApiHelper and reduced to one of three outcomes.
 */
package dbx.weltavan.v9.mine.profile.views

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * All network access goes through memberApiHelper; the other methods only change local state.
 */
class ProfileViewModel(
    private val memberApiHelper: MemberApiContract.Helper
) : ViewModel() {

    /**
     * Only this ViewModel writes the flags; the UI reads them through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    /**
     * Setters are private, so these fields change only through the methods below; user* fields
     * hold loaded values and modify* fields hold the values being edited.
     */
    var avatar: Bitmap? by mutableStateOf(null)
        private set
    var name: String by mutableStateOf("")
        private set
    var userFirstName: String by mutableStateOf("")
        private set
    var modifyUserFirstName: String by mutableStateOf("")
        private set
    var userLastName: String by mutableStateOf("")
        private set
    var modifyUserLastName: String by mutableStateOf("")
        private set
    var gender: String by mutableStateOf("")
        private set
    var phone: String by mutableStateOf("")
        private set
    var basicInfoSex: String by mutableStateOf("")
        private set
    var modifyUserSex: String by mutableStateOf("")
        private set
    var userBirthday: String by mutableStateOf("")
        private set
    var modifyUserBirthday: String by mutableStateOf("")
        private set
    var userEmail: String by mutableStateOf("")
        private set
    var modifyUserEmail: String by mutableStateOf("")
        private set
    var password: String by mutableStateOf("")
        private set
    var confirmPassword: String by mutableStateOf("")
        private set

    fun updateAvatarBitmap(bitmap: Bitmap?) {
        avatar = bitmap
    }

    fun setUserName(name: String) {
        this.name = name
    }

    fun setUserSex(userSex: String) {
        gender = userSex
    }

    fun setPhoneNumber(phone: String) {
        this.phone = phone
    }

    fun setFirstName(firstName: String) {
        userFirstName = firstName
    }

    fun setModifyFirstName(modifyFirstName: String) {
        this.modifyUserFirstName = modifyFirstName
    }

    fun setLastName(lastName: String) {
        userLastName = lastName
    }

    fun setModifyLastName(modifyLastName: String) {
        this.modifyUserLastName = modifyLastName
    }

    fun setBasicSex(gender: String) {
        basicInfoSex = gender
    }

    fun setModifySex(gender: String) {
        modifyUserSex = gender
    }

    fun setBirthday(birthday: String) {
        // Input shorter than eight characters returns early and leaves the previous userBirthday
        // in place, because the substring calls below need eight characters.
        if (birthday.isEmpty()) return
        if (birthday.length < 8) return
        userBirthday = toBirthdaySlashFormat(birthday)
    }

    /**
     * Turns "19900115" into "1990 / 01 / 15". This spaced layout is what toBirthdayNoSlashFormat
     * depends on.
     */
    private fun toBirthdaySlashFormat(birthday: String): String {
        // Only the first eight characters are used, so "1990011599" still gives "1990 / 01 / 15".
        val year = birthday.substring(0, 4)
        val month = birthday.substring(4, 6)
        val day = birthday.substring(6, 8)
        return "$year / $month / $day"
    }

    fun setModifyBirthday(birthday: String) {
        // A value containing "/" is taken to be in the spaced layout and turned back into eight
        // digits; any other value is stored unchanged.
        modifyUserBirthday = if (birthday.contains("/")) {
            toBirthdayNoSlashFormat(birthday)
        } else {
            birthday
        }
    }

    /**
     * The indexes fit the "yyyy / MM / dd" layout: from "1990 / 01 / 15", 0..4 gives "1990", 7..9
     * gives "01" and 12..14 gives "15", so the result is "19900115". Input must have at least
     * fourteen characters.
     */
    fun toBirthdayNoSlashFormat(birthday: String): String {
        val year = birthday.substring(0, 4)
        val month = birthday.substring(7, 9)
        val day = birthday.substring(12, 14)
        return "$year$month$day"
    }

    fun setEmail(email: String) {
        userEmail = email
    }

    fun setModifyEmail(email: String) {
        modifyUserEmail = email
    }

    fun updatePassword(value: String) {
        password = value
        // Each edit clears the password error, so the error reappears only after the next
        // checkUserInput call.
        _uiState.update { it.copy(isPasswordError = false) }
    }

    fun updateConfirmPassword(value: String) {
        confirmPassword = value
        _uiState.update { it.copy(isConfirmPasswordError = false) }
    }

    fun checkLastNameFlow(lastName: String, callBack: () -> Unit = {}) {
        // Empty input returns without touching isLastNameError, so an earlier error flag stays as
        // it was.
        if (lastName.isEmpty()) return
        if (StringFormatUtil.hasEmojiInString(lastName) ||
            !StringFormatUtil.checkNameFormat(lastName)
        ) {
            _uiState.update { it.copy(isLastNameError = true) }
        } else {
            // The callback runs before the error flag is cleared.
            callBack()
            _uiState.update { it.copy(isLastNameError = false) }
        }
    }

    fun checkFirstNameFlow(firstName: String, callBack: () -> Unit = {}) {
        if (firstName.isEmpty()) return
        // Uses the same rule as checkLastNameFlow: an emoji or a failed name-format check sets the
        // error.
        if (StringFormatUtil.hasEmojiInString(firstName) ||
            !StringFormatUtil.checkNameFormat(firstName)
        ) {
            _uiState.update { it.copy(isFirstNameError = true) }
        } else {
            callBack()
            _uiState.update { it.copy(isFirstNameError = false) }
        }
    }

    fun checkEmailFlow(email: String, callBack: () -> Unit = {}) {
        if (email.isEmpty()) return
        // The callback runs only for a valid address; an invalid one sets isEmailError and skips
        // it.
        if (StringFormatUtil.checkUserEmailFormat(email)) {
            callBack()
            _uiState.update { it.copy(isEmailError = false) }
        } else {
            _uiState.update { it.copy(isEmailError = true) }
        }
    }

    fun checkBirthday(birthday: String, callBack: () -> Unit = {}) {
        if (birthday.isEmpty()) return
        // Whether a date is valid is decided entirely by TimeUtil.checkBirthdayValidity.
        if (TimeUtil.checkBirthdayValidity(birthday)) {
            callBack()
            _uiState.update { it.copy(isBirthdayError = false) }
        } else {
            _uiState.update { it.copy(isBirthdayError = true) }
        }
    }

    fun clearPasswordState() {
        password = ""
        confirmPassword = ""
        // Both flags are reset in a single update, so the UI sees both errors disappear together.
        _uiState.update {
            it.copy(isPasswordError = false, isConfirmPasswordError = false)
        }
    }

    fun checkUserInput(): Boolean {
        // Both ends of the range are inclusive, so lengths equal to the minimum or maximum pass.
        val isValidPassword = password.length in uiState.value.minPasswordLength..
                uiState.value.maxPasswordLength
        // The match is checked even when the password length is invalid, so both flags are set in
        // the same update.
        val isValidConfirmPassword = confirmPassword == password

        _uiState.update {
            it.copy(
                isPasswordError = !isValidPassword,
                isConfirmPasswordError = !isValidConfirmPassword
            )
        }

        return isValidPassword && isValidConfirmPassword
    }

    fun onContinueChangePhoneNumberClicked(
        onDeletionNotAllowed: () -> Unit,
        onChangeAllowed: () -> Unit
    ) {
        // NoAction calls neither callback, so nothing happens on screen.
        checkPhoneChangeEligibility { result ->
            when (result) {
                is EligibilityResult.Allowed -> onChangeAllowed()
                is EligibilityResult.NotAllowed -> onDeletionNotAllowed()
                is EligibilityResult.NoAction -> Unit // 不處理
            }
        }
    }

    /**
     * 檢查會員是否可以變更手機號碼。
     *
     * @param onResult 回傳檢查結果：允許、不允許或不處理。
     */
    private fun checkPhoneChangeEligibility(onResult: (EligibilityResult) -> Unit) {
        // The request is an empty BaseRequest. Success maps to Allowed. An error whose state
        // equals NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT maps to NotAllowed, and any other error
        // maps to NoAction.
        memberApiHelper.postPhoneChangeEligibility(
            BaseRequest(),
            onSuccess = {
                onResult(EligibilityResult.Allowed)
            },
            onError = { errorResult ->
                val state = errorResult?.result?.state
                if (state == State.NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT.value) {
                    onResult(EligibilityResult.NotAllowed)
                } else {
                    onResult(EligibilityResult.NoAction)
                }
            }
        )
    }

}
