/*
 * Stateless do-nothing callback, passed last to reportPassengerGetIntoCar by
 * ReportQuestionNotIntoCar.
 */
package dbx.weltavan.v9.ride

object ReportNotIntoCarSuccessNoOp: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
