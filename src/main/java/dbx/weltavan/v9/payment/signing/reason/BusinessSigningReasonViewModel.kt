/*
 * Drives the signing-reason screen through one StateFlow: initData stores the requirement type,
 * loads the reason list from the company prefs and splits any saved reason into choice and note,
 * and each edit copies the state and then recomputes the confirm and back-dialog flags from it.
 * onReasonSavedClick joins choice and note into one string for the caller's callback.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.lifecycle.ViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BusinessSigningReasonViewModel(
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
) : ViewModel() {

    private val _uiState: MutableStateFlow<BusinessSigningReasonUiState> = MutableStateFlow(BusinessSigningReasonUiState())
    val uiState: StateFlow<BusinessSigningReasonUiState> = _uiState.asStateFlow()

    /**
     * Set only through initData; it decides which fields the confirm check requires.
     */
    var noteReasonType: NoteReasonType = NoteReasonType.NONE
        private set

    fun initData(reason: String?, noteReasonType: NoteReasonType) {
        signingCompanyPrefsHelper.initData()
        this.noteReasonType = noteReasonType

        val defaultData = signingCompanyPrefsHelper.getDefaultData()

        _uiState.update {
            it.copy(
                chooseReasonList = defaultData?.noteReason,
                noteTopLabelResId = getNoteTopLabelResId(noteReasonType)
            )
        }
        // Runs after noteReasonType is set, so its confirm check uses the new type; error
        // visibility is then computed from the stored list.
        applyReason(reason)
        updateErrorViewVisibility()
    }

    fun updateChooseReason(chooseReason: String?) {
        _uiState.update { it.copy(chooseReason = chooseReason) }
        checkConfirmButtonEnabled()
        checkShowBackConfirmDialog()
    }

    fun updateNote(note: String) {
        _uiState.update { it.copy(note = note) }
        checkConfirmButtonEnabled()
        checkShowBackConfirmDialog()
    }

    fun checkConfirmButtonEnabled() {
        val currentState = _uiState.value
        // With MANDATORY_NOTE, choice "Meeting" and an empty note give false; typing any note
        // makes it true.
        val enabled = when (noteReasonType) {
            NoteReasonType.NONE -> {
                true
            }

            NoteReasonType.OPTIONAL_NOTE -> {
                !currentState.chooseReason.isNullOrEmpty()
            }

            NoteReasonType.MANDATORY_NOTE -> {
                !currentState.chooseReason.isNullOrEmpty() && currentState.note.isNotEmpty()
            }
        }

        _uiState.update { it.copy(confirmButtonEnabled = enabled) }
    }

    fun onReasonSavedClick(onReasonSaved: (String) -> Unit) {
        val reasonString = getReasonString()
        onReasonSaved(reasonString)
    }

    // The error view is shown when there are no reasons to choose from
    private fun updateErrorViewVisibility() {
        _uiState.update { it.copy(isShowErrorView = _uiState.value.chooseReasonList.isNullOrEmpty()) }
    }

    // A saved reason has the form "<chosen reason>-<note>"
    private fun applyReason(reason: String?): Boolean {
        if (reason != null) {
            // limit = 2 splits only at the first hyphen, so "Travel-client-visit" gives choice
            // "Travel" and note "client-visit"; a string with no hyphen becomes the choice with an
            // empty note.
            val parts = reason.split("-", limit = 2)
            val chooseReason = parts.getOrNull(0)?.trim().orEmpty()
            val note = parts.getOrNull(1)?.trim().orEmpty()

            // A blank choice is stored as null so the confirm check treats it as unset; the raw
            // string is kept in reason.
            _uiState.update {
                it.copy(
                    chooseReason = chooseReason.ifEmpty { null },
                    note = note,
                    reason = reason
                )
            }
            checkConfirmButtonEnabled()
            return true
        }
        return false
    }

    private fun getReasonString(): String {
        // Choice "Travel" with note "late" gives "Travel-late", the same form applyReason splits;
        // an empty note still leaves the trailing hyphen.
        return _uiState.value.chooseReason + "-" + _uiState.value.note
    }

    private fun checkShowBackConfirmDialog() {
        val currentState = _uiState.value
        val shouldShowDialog = currentState.note.isNotEmpty() || !currentState.chooseReason.isNullOrEmpty()
        _uiState.update { it.copy(isShowBackConfirmDialog = shouldShowDialog) }
    }

    private fun getNoteTopLabelResId(noteReasonType: NoteReasonType): Int {
        return when (noteReasonType) {
            // Only the mandatory type gets its own label; NONE and OPTIONAL_NOTE share the default
            // subtitle.
            NoteReasonType.MANDATORY_NOTE -> R.string.business_ride_signing_reason_mandatory_subtitle
            else -> R.string.business_ride_signing_reason_subtitle
        }
    }
}
