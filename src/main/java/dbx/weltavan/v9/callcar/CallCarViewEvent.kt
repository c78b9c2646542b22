/*
 * Two event types in a closed set, each carrying a nullable job id and a nullable fee.
 */
package dbx.weltavan.v9.callcar

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class CallCarViewEvent {
    data class ShowAddSuggestFeeDialog(
        val jobId: String?,
        val suggestFee: Int?
    ) : CallCarViewEvent()

    data class ShowSuggestAddFeeDialog(
        val jobId: String?,
        val currentFee: Int?
    ) : CallCarViewEvent()
}
