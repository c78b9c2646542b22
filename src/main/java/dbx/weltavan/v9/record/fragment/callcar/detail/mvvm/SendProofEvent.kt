/*
 * Outcome of a send-proof attempt, each variant carrying the string resource for its toast.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.annotation.StringRes

// 發送事件
sealed class SendProofEvent {
    data class SendSuccess(@StringRes val toastMessageResId: Int) : SendProofEvent()
    data class SendFail(@StringRes val toastMessageResId: Int) : SendProofEvent()
}
