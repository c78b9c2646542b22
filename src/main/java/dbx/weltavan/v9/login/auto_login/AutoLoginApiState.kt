/*
 * Success and error results for fetching the privacy status and for confirming the privacy text
 * was read.
 */
package dbx.weltavan.v9.login.auto_login

sealed class AutoLoginApiState {
    /**
     * A success can still carry a null acceptance value.
     */
    data class GetPrivacyStatusSuccess(val isAccepted: Boolean?) :
        AutoLoginApiState()

    data class GetPrivacyStatusError(val errorMsg: String) : AutoLoginApiState()

    object ConfirmReadPrivacySuccess : AutoLoginApiState()

    data class ConfirmReadPrivacyError(val errorMsg: String) : AutoLoginApiState()

}
