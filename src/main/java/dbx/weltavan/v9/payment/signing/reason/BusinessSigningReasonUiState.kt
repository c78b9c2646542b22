/*
 * Read-only screen state for picking a signing reason and typing a note; every field has a
 * default, so a fresh instance starts with confirm disabled and no dialog.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.annotation.StringRes
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.NoteReason

data class BusinessSigningReasonUiState(
    val chooseReasonList: List<NoteReason>? = null,
    val chooseReason: String? = null,
    val note: String = "",
    val reason: String = "",
    val isShowErrorView: Boolean = false,
    @StringRes val noteTopLabelResId: Int = R.string.business_ride_signing_reason_subtitle,
    val confirmButtonEnabled: Boolean = false,
    val isShowBackConfirmDialog: Boolean = false,
)
