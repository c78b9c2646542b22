/*
 * Stateless do-nothing callback, passed last to reportPassengerGetIntoCar by ReportQuestionRetry.
 */
package dbx.weltavan.v9.ride

object ReportQuestionNoOp: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
