/*
 * Stateless callback that does nothing, passed as a dialog's follow-up action.
 */
package dbx.weltavan.v9.ride

object ReportNotIntoCarEmptyAction: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
