/*
 * Closed set of UI states for trip history API calls: show a toast with an optional message, show
 * the loading view, or report an error with an optional message.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

sealed class TripHistoryApiLoadingState {

    data class StartShowToast(val msg: String? = null) : TripHistoryApiLoadingState()
    object StartLoadingView : TripHistoryApiLoadingState()
    data class Error(val msg: String? = null) : TripHistoryApiLoadingState()

}
