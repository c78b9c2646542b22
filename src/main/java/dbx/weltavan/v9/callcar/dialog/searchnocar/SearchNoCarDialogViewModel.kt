/*
 * Holds the state for the no-car-found dialog and derives from it which content variant and
 * confirm-button action string to use. initData writes the fee, add-fee flag and service type into
 * one state object, which is exposed read-only as a StateFlow. Both getters read the current state
 * value, so they reflect the last initData call, or the state's defaults if initData has not been
 * called.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.callcar.model.ConfirmBtnActionString

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchNoCarDialogViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SearchNoCarDialogUiState())
    val uiState: StateFlow<SearchNoCarDialogUiState> = _uiState.asStateFlow()

    /**
     * Sets all three fields in a single update, so collectors see them change together.
     */
    fun initData(
        currentFee: Int?,
        isAddFeeEnable: Boolean,
        jobSvcType: Int?
    ) {
        _uiState.update {
            it.copy(
                currentFee = currentFee,
                isAddFeeEnable = isAddFeeEnable,
                jobSvcType = jobSvcType
            )
        }
    }

    fun getContentType(): SearchNoCarContentType {
        val jobSvcType = _uiState.value.jobSvcType
        val isAddFeeEnable = _uiState.value.isAddFeeEnable
        val currentFee = _uiState.value.currentFee
        // A null, zero or negative fee counts as no fee; for example, currentFee = 0 with adding
        // enabled falls through to NO_CAR_NO_FEE_CAN_ADD.
        val hasCurrentFee = (currentFee != null) && (currentFee > 0)
        // Designated driver services never offer adding a fee
        return when {
            (jobSvcType == JobSvcType.DESIGNATED_DRIVER.value) || (jobSvcType == JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value) -> {
                SearchNoCarContentType.DESIGNATED_DRIVER_NO_FEE_CANNOT_ADD
            }
            // Branch order matters: the service-type check wins over the flag, and a disabled flag
            // wins over any existing fee.
            isAddFeeEnable.not() -> {
                SearchNoCarContentType.NO_CAR_NO_FEE_CANNOT_ADD
            }
            hasCurrentFee -> {
                SearchNoCarContentType.NO_CAR_HAS_FEE_CAN_ADD
            }
            else -> {
                SearchNoCarContentType.NO_CAR_NO_FEE_CAN_ADD
            }
        }
    }

    fun getConfirmBtnActionString(): String? {
        val jobSvcType = _uiState.value.jobSvcType
        return when (jobSvcType) {
            JobSvcType.TAXI.value -> {
                ConfirmBtnActionString.JOBSVC_0.value
            }
            JobSvcType.DIVERSIFIED_TAXI.value -> {
                ConfirmBtnActionString.JOBSVC_1.value
            }
            JobSvcType.DESIGNATED_DRIVER.value -> {
                ConfirmBtnActionString.JOBSVC_2.value
            }
            JobSvcType.AIRPORT.value -> {
                ConfirmBtnActionString.JOBSVC_3.value
            }
            JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                ConfirmBtnActionString.JOBSVC_4.value
            }
            JobSvcType.ASSIST.value -> {
                ConfirmBtnActionString.JOBSVC_101.value
            }
            else -> {
                // A null or unlisted service type yields no action string, so callers must handle
                // null.
                null
            }
        }
    }
}
