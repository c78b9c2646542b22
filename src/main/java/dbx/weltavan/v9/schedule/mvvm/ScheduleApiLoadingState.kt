/*
 * States a schedule API call can report: loading started, data processing started, cancel
 * succeeded with optional flags and a job id, or an error with an optional message.
 */
package dbx.weltavan.v9.schedule.mvvm

sealed class ScheduleApiLoadingState {
    object StartLoadingView: ScheduleApiLoadingState()

    object StartDataProcessingView: ScheduleApiLoadingState()

    data class CancelScheduleSuccess(
        val isPaymentFail: Boolean? = null,
        val isBusinessSigning: Boolean? = null,
        val defaultDisplayJobId: String? = null,
    ): ScheduleApiLoadingState()

    data class Error(
        val msg: String? = null,
    ): ScheduleApiLoadingState()
}
