/*
 * No-op failure action for the retry-search report's get-into-car call.
 */
package dbx.weltavan.v9.ride_multitask

internal object ReportQuestionNoopCallback : () -> Unit {

    override fun invoke() {}
}
